// Build step run by gmavenplus before compiling: unpacks the AAR libraries (classes onto the class
// path, resources for aapt), compiles the app's resources with Debian's aapt into R, writes each
// library's R from its R.txt with aapt's ids, stages the sources that are in the build (all of
// src/main/java less buildsrc/excluded.txt) and writes Robolectric's test_config.properties.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def appPackage = project.properties['app.package']
classes.mkdirs(); testClasses.mkdirs()

def copyTree = { File from, File to ->
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def out = new File(to, from.toPath().relativize(f.toPath()).toString()); out.parentFile.mkdirs(); out.bytes = f.bytes
    }
}

def unzip = { File zip, File dest, Closure filter ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.isDirectory() || !filter(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            if (e.name.startsWith('META-INF/services/') && out.exists()) {
                out.append('\n' + zf.getInputStream(e).text)
            } else {
                out.withOutputStream { it << zf.getInputStream(e) }
            }
        }
    }
}

// 1. AARs
def aarDir = new File(target, 'aar')
def libraries = []   // [package, dir]
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}-${a.version}")
    if (!dir.exists()) unzip(a.file, dir) { true }
    def dest = a.scope == 'test' ? testClasses : classes
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { jar -> unzip(jar, dest) { n -> !n.startsWith('META-INF/') || n.startsWith('META-INF/services/') || n.endsWith('.kotlin_module') } }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkgMatch = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/) : null
    def pkg = pkgMatch?.find() ? pkgMatch.group(1) : null
    if (a.scope != 'test' && pkg) libraries << [pkg: pkg, dir: dir]
}

// 2. Library resources rewritten for aapt 1 (API 29 framework)
def resDirs = []
libraries.each { lib ->
    def res = new File(lib.dir, 'res')
    if (!res.exists()) return
    def fixed = new File(lib.dir, 'res-aapt1')
    fixed.deleteDir()
    if (true) {
        res.eachDir { folder ->
            def q = (folder.name =~ /-v(\d+)/)
            if (q.find() && (q.group(1) as int) >= 31) return
            def outFolder = new File(fixed, folder.name); outFolder.mkdirs()
            folder.eachFile { f ->
                def out = new File(outFolder, f.name)
                if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
                def t = f.getText('UTF-8')
                if (folder.name.startsWith('values')) {
                    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                    t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    t = t.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                    (t =~ /<dimen name="([^"]+)">[0-9.]+%<\/dimen>/).each { m -> t = t.replace('@dimen/' + m[1] + '<', '@fraction/' + m[1] + '<') }
                    t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+)%<\/dimen>/, '<item name="$1" type="fraction">$2%</item>')
                    // aapt 1 rejects strings with several non-positional substitutions
                    t = t.replaceAll(/<string (name="[^"]+")>([^<]*%[sd][^<]*%[sd][^<]*)<\/string>/, '<string $1 formatted="false">$2</string>')
                } else {
                    t = t.replace('"@id/', '"@+id/')
                }
                out.setText(t, 'UTF-8')
            }
        }
    }
    resDirs << fixed
}

// 3. aapt: the app's resources first; res/navigation staged as xml/ (aapt 1 has no navigation type)
def appRes = new File(base, 'src/main/res')
def staged = new File(target, 'app-res')
staged.deleteDir()
appRes.eachDir { folder ->
    def name = folder.name.replaceFirst(/^navigation/, 'xml-nav')
    def dest = new File(staged, name == 'xml-nav' ? 'xml' : name); dest.mkdirs()
    folder.eachFile { f -> new File(dest, f.name).bytes = f.bytes }
}
staged.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.xml') || f.parentFile.name.startsWith('values')) return
    f.text = f.text.replace('@navigation/', '@xml/').replace('"@id/', '"@+id/')
}
def gen = new File(target, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def symbols = new File(target, 'r-symbols'); symbols.mkdirs()
// Assets: the app's and every library's, merged as the APK packs them (read from resources.ap_)
def assets = new File(target, 'merged-assets')
assets.deleteDir(); assets.mkdirs()
libraries.each { lib -> if (new File(lib.dir, 'assets').exists()) copyTree(new File(lib.dir, 'assets'), assets) }
if (new File(base, 'src/main/assets').exists()) copyTree(new File(base, 'src/main/assets'), assets)
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', staged.path] + resDirs.collectMany { ['-S', it.path] } +
          ['-A', assets.path, '-J', gen.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', symbols.path]
def proc = cmd.execute()
def err = new StringBuffer(); proc.consumeProcessErrorStream(err); proc.consumeProcessOutputStream(err)
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)

// R.navigation: the graphs were compiled as xml resources; give them the same ids under navigation
def rJava = new File(gen, appPackage.replace('.', '/') + '/R.java')
def navIds = []
new File(appRes, 'navigation').listFiles()?.each { f ->
    def n = f.name - '.xml'
    def m = (rJava.text =~ /public static final int ${n}=(0x[0-9a-f]+);/)
    if (m.find()) navIds << "        public static final int ${n}=${m.group(1)};"
}
if (navIds) rJava.text = rJava.text.replaceFirst(/public final class R \{/, 'public final class R {\n    public static final class navigation {\n' + navIds.join('\n') + '\n    }')

// 4. Library R classes from each R.txt, with the ids aapt gave
def ids = [:]
new File(symbols, 'R.txt').eachLine { l ->
    def p = l.split(' ', 4)
    if (p.length == 4) ids["${p[1]}/${p[2]}"] = [p[0], p[3]]
}
libraries.collect { it }.unique { it.pkg }.each { lib ->
    def rtxt = new File(lib.dir, 'R.txt')
    // A library R that the sources hold already (decompiled with its ids) is built from there.
    if (!rtxt.exists() || lib.pkg == appPackage || new File(base, 'src/main/java/' + lib.pkg.replace('.', '/') + '/R.java').exists()) return
    def byType = [:].withDefault { [] }
    rtxt.eachLine { l ->
        def p = l.split(' ', 4)
        if (p.length < 4) return
        def v = ids["${p[1]}/${p[2]}"]
        if (v == null) return
        byType[p[1]] << "        public static ${v[0] == 'int[]' ? 'int[]' : 'int'} ${p[2]} = ${v[1]};"
    }
    def out = new File(gen, lib.pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package ${lib.pkg};\n\npublic final class R {\n" +
        byType.collect { t, fields -> "    public static final class ${t} {\n" + fields.join('\n') + "\n    }\n" }.join('') + "}\n"
}
project.addCompileSourceRoot(gen.path)

// 5. Sources in the build: src/main/java less the excluded list (a path, or a folder ending in /)
def src = new File(base, 'src/main/java')
def excluded = new File(session.userProperties['excluded.list'] ?: project.properties['excluded.list']).readLines()*.trim().findAll { it && !it.startsWith('#') }
def stagedSrc = new File(project.build.sourceDirectory)
stagedSrc.deleteDir(); stagedSrc.mkdirs()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (excluded.any { it.endsWith('/') ? rel.startsWith(it) : rel == it }) return
    def out = new File(stagedSrc, rel); out.parentFile.mkdirs(); out.bytes = f.bytes
}

// Stand-ins for outside libraries that no registry serves (stubs/android) are always in the build
def stubs = new File(base, 'stubs/android')
if (stubs.exists()) copyTree(stubs, stagedSrc)

// 6. Robolectric finds the app's manifest, compiled resources and assets through this file
def cfg = new File(testClasses, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_merged_resources=${staged.path}
android_merged_assets=${assets.path}
android_resource_apk=${new File(target, 'resources.ap_').path}
android_custom_package=${appPackage}
"""
