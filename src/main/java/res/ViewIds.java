package res;

/**
 * The app's view ids under the names the code reads them by: each field holds the id that aapt gave
 * in R. The fields are not final, like those of app.ids.ResourceIds.
 */
public abstract class ViewIds {

    public static int animation_view = com.quaroria.englishtutor.R.id.animation_view;

    public static int card_detail = com.quaroria.englishtutor.R.id.card_detail;

    public static int card_subtitle = com.quaroria.englishtutor.R.id.card_subtitle;

    public static int card_title = com.quaroria.englishtutor.R.id.card_title;

    public static int constraint_layout = com.quaroria.englishtutor.R.id.constraint_layout;

    public static int content_layout = com.quaroria.englishtutor.R.id.content_layout;

    public static int controls = com.quaroria.englishtutor.R.id.controls;

    public static int divider_one = com.quaroria.englishtutor.R.id.divider_one;

    public static int divider_two = com.quaroria.englishtutor.R.id.divider_two;

    public static int icon_left = com.quaroria.englishtutor.R.id.icon_left;

    public static int icon_right = com.quaroria.englishtutor.R.id.icon_right;

    public static int icon_view = com.quaroria.englishtutor.R.id.icon_view;

    public static int icons_text = com.quaroria.englishtutor.R.id.icons_text;

    public static int image_four = com.quaroria.englishtutor.R.id.image_four;

    public static int image_one = com.quaroria.englishtutor.R.id.image_one;

    public static int image_text = com.quaroria.englishtutor.R.id.image_text;

    public static int image_three = com.quaroria.englishtutor.R.id.image_three;

    public static int image_two = com.quaroria.englishtutor.R.id.image_two;

    public static int image_view = com.quaroria.englishtutor.R.id.image_view;

    public static int inner_layout = com.quaroria.englishtutor.R.id.inner_layout;

    public static int item_icon = com.quaroria.englishtutor.R.id.item_icon;

    public static int label_four = com.quaroria.englishtutor.R.id.label_four;

    public static int label_one = com.quaroria.englishtutor.R.id.label_one;

    public static int label_three = com.quaroria.englishtutor.R.id.label_three;

    public static int label_two = com.quaroria.englishtutor.R.id.label_two;

    public static int linear_content = com.quaroria.englishtutor.R.id.linear_content;

    public static int linear_subtitle = com.quaroria.englishtutor.R.id.linear_subtitle;

    public static int linear_title = com.quaroria.englishtutor.R.id.linear_title;

    public static int option_group = com.quaroria.englishtutor.R.id.option_group;

    public static int option_one = com.quaroria.englishtutor.R.id.option_one;

    public static int option_two = com.quaroria.englishtutor.R.id.option_two;

    public static int other_image_view = com.quaroria.englishtutor.R.id.other_image_view;

    public static int rating_icon = com.quaroria.englishtutor.R.id.rating_icon;

    public static int rating_text = com.quaroria.englishtutor.R.id.rating_text;

    public static int scroll_view = com.quaroria.englishtutor.R.id.scroll_view;

    public static int seek_bar = com.quaroria.englishtutor.R.id.seek_bar;

    public static int subtitle_text = com.quaroria.englishtutor.R.id.subtitle_text;

    public static int text_five = com.quaroria.englishtutor.R.id.text_five;

    public static int text_four = com.quaroria.englishtutor.R.id.text_four;

    public static int text_one = com.quaroria.englishtutor.R.id.text_one;

    public static int text_three = com.quaroria.englishtutor.R.id.text_three;

    public static int text_two = com.quaroria.englishtutor.R.id.text_two;

    public static int title_text = com.quaroria.englishtutor.R.id.title_text;
}
