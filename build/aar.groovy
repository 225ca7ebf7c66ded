// Runs in the generate-sources phase (gmavenplus): puts each AAR's classes.jar on the class path,
// makes R with Debian's aapt from src/main/res and the AARs' resources, and writes Robolectric's
// test_config.properties.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def base = project.basedir
def aarRoot = new File(target, 'aar')
def extraPackages = [] as LinkedHashSet
def resDirs = []

// aapt v1 reads no aapt2-only syntax: mend the extracted copies once.
def fixRes = { File res ->
    def macros = [:]
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        t.findAll(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim() }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def o = t
        t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
        macros.each { n, v -> t = t.replace("@macro/" + n, v) }
        t = t.replaceAll(/<id name=/, '<item type="id" name=')
        if (f.parentFile.name.startsWith('layout')) t = t.replace('"@id/', '"@+id/')
        t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        t = t.replaceAll(/(<attr name="android:[^"]+") format="[^"]*"/, '$1')
        t = t.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
        if (t != o) f.setText(t, 'UTF-8')
    }
}

// Maven adds an artifact to a class path only where its type's handler says so.
def aarHandler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
aarHandler.addedToClasspath = true
aarHandler.language = 'java'

project.artifacts.each { a ->
    if (a.type != 'aar' || a.file == null || !a.file.name.endsWith('.aar')) return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.done')
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            if (e.directory) return
            def n = e.name
            if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n.startsWith('res/') || n.startsWith('libs/') || n == 'R.txt') {
                def out = new File(dir, n); out.parentFile.mkdirs()
                out.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
        zip.close()
        if (new File(dir, 'res').exists()) fixRes(new File(dir, 'res'))
        stamp.text = 'ok'
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) { jar.parentFile.mkdirs(); new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close() }
    a.file = jar
    a.artifactHandler = aarHandler
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) {
        def doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, 'AndroidManifest.xml'))
        extraPackages << doc.documentElement.getAttribute('package')
        resDirs << res
    }
}
project.addCompileSourceRoot(new File(target, 'generated-sources/r').path)
(session.userProperties['app.sources'] ?: project.properties['app.sources']).split(',').each { project.addCompileSourceRoot(new File(base, 'src/main/java/' + it.trim()).path) }

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def rDir = new File(target, 'generated-sources/r'); rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', new File(target, 'android-all-14.jar').path, '-J', rDir.path, '-F', apk.path,
           '--min-sdk-version', '24', '--target-sdk-version', '34',
           '--extra-packages', extraPackages.join(':')]
def appRes = new File(base, 'src/main/res')
if (appRes.exists()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def stubRes = new File(base, 'stubs/res')
if (stubRes.exists()) cmd += ['-S', stubRes.path]
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def out = p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + out)

def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=com.quaroria.englishtutor\n"
