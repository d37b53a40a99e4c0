// The part of an Android build that Maven has no plugin for, run by gmavenplus in generate-sources:
// each AAR that maven-dependency-plugin copied to target/aars is unpacked (SmartRefreshLayout, built
// against android.support, is jetified first), its classes go into target/classes, and Debian's aapt
// compiles the app's, the stand-ins' and every AAR's resources into target/resources.ap_, with R for the
// app and for each library package. R is compiled into target/classes here, and Robolectric is told
// where the resource apk is (com/android/tools/test_config.properties).
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor
import javax.tools.ToolProvider

def base = project.basedir
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def unpacked = new File(target, 'aar')
def generated = new File(target, 'generated-sources/r')

def unzip = { File zip, File dest, Closure<Boolean> wanted ->
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || !wanted(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

def fixValues = { File res ->
    // aapt v1 reads neither <id name=…/> nor format= on a redeclared android: attr, nor a forward @id
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = text.replaceAll(/<id\s+name=/, '<item type="id" name=')
                .replaceAll(/<attr\s+format="[^"]*"\s+name="android:/, '<attr name="android:')
                .replaceAll(/(<attr\s+name="android:[^"]*")\s+format="[^"]*"/, '$1')
                .replaceAll(/"@id\//, '"@+id/')
        if (fixed != text) f.setText(fixed, 'UTF-8')
    }
}

def resDirs = []
def packages = [] as LinkedHashSet
new File(target, 'aars').eachFileRecurse { aar ->
    if (!aar.name.endsWith('.aar')) return
    def dir = new File(unpacked, aar.name - '.aar')
    if (!dir.exists()) {
        def source = aar
        if (aar.name.startsWith('refresh-')) {
            source = new File(target, 'jetified/' + aar.name)
            source.parentFile.mkdirs()
            def companion = Processor.getField('Companion').get(null) // Groovy reads Processor.Companion as the class
            def processor = companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, true, (String) null)
            processor.transform2([new FileMapping(aar, source)] as Set, true, false)
        }
        unzip(source, dir) { true }
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
        jars.findAll { it.exists() }.each { unzip(it, classes) { !it.startsWith('META-INF/') } }
        def res = new File(dir, 'res')
        if (res.isDirectory()) fixValues(res)
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists()) packages << new groovy.xml.XmlSlurper().parse(manifest).@package.text()
}
packages << 'com.ycuwq.datepicker'
packages.remove('com.quanomex.coconut')

generated.deleteDir()
generated.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', frameworkRes]
[new File(base, 'src/main/res'), new File(base, 'stubs/res')].each { if (it.isDirectory()) cmd += ['-S', it.path] }
resDirs.sort { it.path }.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['-J', generated.path, '--custom-package', 'com.quanomex.coconut',
        '--extra-packages', packages.join(':'), '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def out = new StringBuilder()
proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + out)

def sources = []
generated.eachFileRecurse { if (it.name == 'R.java') sources << it.path }
def javac = ToolProvider.systemJavaCompiler
if (javac.run(null, null, null, ['-nowarn', '-encoding', 'UTF-8', '-d', classes.path] + sources as String[]) != 0)
    throw new RuntimeException('R does not compile')

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${new File(target, 'resources.ap_').path}\n" +
        "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
        "android_custom_package=com.quanomex.coconut\n"
