/*
 * Declares integer values as public static fields of an abstract class. They are read through the
 * class name, and the class cannot be instantiated directly.
 */
package app.ids;

public abstract class ResourceIds {

    /**
     * No field here is final. Any code can reassign them at runtime, and because they are not
     * constant expressions, they cannot serve as switch case labels or annotation values.
     */
    public static int id0x7f09002b = 2131296299;

    public static int id0x7f09002c = 2131296300;

    public static int id0x7f09002d = 2131296301;

    public static int id0x7f09002e = 2131296302;

    public static int id0x7f09002f = 2131296303;

    public static int id0x7f090030 = 2131296304;

    public static int id0x7f090031 = 2131296305;

    public static int id0x7f090227 = 2131296807;

    public static int id0x7f090228 = 2131296808;

    public static int id0x7f090229 = 2131296809;

    public static int id0x7f09022a = 2131296810;

    public static int id0x7f09022b = 2131296811;

    public static int id0x7f09022c = 2131296812;

    public static int id0x7f09022d = 2131296813;

    public static int id0x7f09022e = 2131296814;

    public static int id0x7f09022f = 2131296815;

    public static int id0x7f090231 = 2131296817;

    public static int id0x7f090232 = 2131296818;

    public static int id0x7f090233 = 2131296819;

    /**
     * These fields are declared after the group above them, so declaration order does not follow
     * the names. Each field is set independently from its own literal, so the order has no effect
     * on the values.
     */
    public static int id0x7f090011 = 2131296273;

    public static int id0x7f090012 = 2131296274;

    public static int id0x7f090013 = 2131296275;

    public static int id0x7f090014 = 2131296276;

    public static int id0x7f090015 = 2131296277;

    public static int id0x7f090016 = 2131296278;

    public static int id0x7f090017 = 2131296279;

    public static int id0x7f090018 = 2131296280;

    public static int id0x7f090019 = 2131296281;

    public static int id0x7f09001a = 2131296282;

    public static int id0x7f09001b = 2131296283;

    public static int id0x7f09001c = 2131296284;

    public static int id0x7f09001d = 2131296285;

    public static int id0x7f09001e = 2131296286;

    public static int id0x7f09001f = 2131296287;

    public static int id0x7f090020 = 2131296288;

    public static int id0x7f090021 = 2131296289;

    public static int id0x7f090022 = 2131296290;

    public static int id0x7f090023 = 2131296291;

    public static int id0x7f090024 = 2131296292;

    public static int id0x7f090025 = 2131296293;

    public static int id0x7f090026 = 2131296294;

    public static int id0x7f090027 = 2131296295;

    public static int id0x7f090028 = 2131296296;

    public static int id0x7f090029 = 2131296297;

    public static int id0x7f09002a = 2131296298;
}
