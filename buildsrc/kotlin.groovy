// Build step: compiles the staged Kotlin sources (with the Java sources beside them for reference)
// in a forked kotlinc 1.7.22 with the Kotlin Android Extensions plugin, then copies the classes into
// target/classes for javac.
def target = new File(project.build.directory)
def staged = new File(project.build.sourceDirectory)
def kt = []
staged.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.kt')) kt << it }
if (!kt) return
def out = new File(target, 'kotlin-classes'); out.deleteDir(); out.mkdirs()
def compiler = new File(target, 'kotlinc').listFiles().findAll { it.name.endsWith('.jar') && it.name != 'android-extensions-plugin.jar' }
def cp = [project.build.outputDirectory] + project.compileClasspathElements.findAll { it != project.build.outputDirectory }
def args = new File(target, 'kotlinc.args')
def pkg = project.properties['app.package']
def res = new File(project.basedir, 'src/main/res').absolutePath
args.text = ([ '-d', out.path, '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xskip-metadata-version-check',
  '-nowarn', '-Xjvm-default=all-compatibility', '-Xnullability-annotations=@android.annotation:ignore', '-XXLanguage:+UnitConversionsOnArbitraryExpressions',
  '-classpath', cp.join(File.pathSeparator),
  '-Xplugin=' + new File(target, 'kotlinc/android-extensions-plugin.jar').path,
  '-P', "plugin:org.jetbrains.kotlin.android:package=${pkg}",
  '-P', "plugin:org.jetbrains.kotlin.android:variant=main;${res}",
  staged.path, new File(target, 'generated-sources/r').path ].collect { '"' + it.replace('\\', '\\\\').replace('"', '\\"') + '"' }).join('\n')
def cmd = ['java', '-Xmx3g', '-cp', compiler*.path.join(File.pathSeparator), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args.path]
def proc = cmd.execute()
def log = new StringBuffer(); proc.consumeProcessErrorStream(log); proc.consumeProcessOutputStream(log)
def rc = proc.waitFor()
new File(target, 'kotlinc.log').text = log.toString()
if (rc != 0) { println log; throw new RuntimeException('kotlinc failed') }
out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def o = new File(project.build.outputDirectory, out.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs(); o.bytes = f.bytes
}
