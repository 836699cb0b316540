// Android build steps that Maven has no plugin for here (run by gmavenplus at generate-sources):
// 1. unpack each AAR dependency (classes.jar and libs/*.jar onto the class path, res/ and R.txt kept),
//    rewriting the few aapt2-era idioms that Debian's aapt v1 can't read;
// 2. run aapt over the app's res/ and the libraries' res/ into target/resources.ap_ and the app's R;
// 3. write each library's R class from its own R.txt names with the merged table's values.
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def base = project.basedir
def rDir = new File(target, 'generated-sources/r')
def aarRoot = new File(target, 'aar')

def unzip = { File zip, File into, Closure accept ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || !accept(e.name)) return
            def out = new File(into, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}")
    def classesOut = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def stamp = new File(dir, '.done')
    if (!stamp.exists()) {
        unzip(a.file, dir) { true }
        if (new File(dir, 'res').exists()) new File(dir, 'res').eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.text
            def fixed = text
            if (f.parentFile.name.startsWith('values')) {
                fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                fixed = fixed.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
                fixed = fixed.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            } else if (f.parentFile.name.startsWith('layout')) {
                fixed = fixed.replaceAll(/"@id\//, '"@+id/')
            }
            if (fixed != text) f.text = fixed
        }
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        jars.findAll { it.exists() }.each { unzip(it, classesOut) { n -> n.endsWith('.class') } }
        stamp.text = 'ok'
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
    libs << [dir: dir, pkg: pkg]
}

// aapt, skipped when neither the app's resources nor the manifest changed since the last run
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def apk = new File(target, 'resources.ap_')
def symbols = new File(target, 'aapt-symbols')
long newest = manifest.lastModified()
appRes.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
if (apk.exists() && apk.lastModified() >= newest && new File(symbols, 'R.txt').exists()) return

rDir.mkdirs(); symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rDir.path, '--output-text-symbols', symbols.path, '-F', apk.path, '-S', appRes.path]
libs.each { l -> if (new File(l.dir, 'res').exists()) cmd += ['-S', new File(l.dir, 'res').path] }
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def merged = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(\S+) (\S+) (\S+) (.*)$/
    if (m) merged["${m[0][2]} ${m[0][3]}"] = [m[0][1], m[0][4]]
}
libs.each { l ->
    def rtxt = new File(l.dir, 'R.txt')
    if (!rtxt.exists() || l.pkg == project.properties['app.package']) return
    def byType = [:].withDefault { [] }
    rtxt.eachLine { line ->
        def m = line =~ /^(\S+) (\S+) (\S+) /
        if (!m) return
        def v = merged["${m[0][2]} ${m[0][3]}"]
        if (v == null) return
        def value = v[0] == 'int[]' ? "{ ${v[1].replaceAll(/[{}]/, '').trim()} }" : v[1]
        byType[m[0][2]] << "        public static ${v[0]} ${m[0][3]} = ${value};"
    }
    def out = new File(rDir, l.pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package ${l.pkg};\n\npublic final class R {\n" + byType.collect { type, fields ->
        "    public static final class ${type} {\n${fields.join('\n')}\n    }\n"
    }.join('') + "}\n"
}
