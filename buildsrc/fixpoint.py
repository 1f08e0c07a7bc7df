#!/usr/bin/env python3
"""Developer tool: finds the largest set of src/main/java files that compiles now. Compiles
everything, drops every file with an error, repeats until clean, and writes the files left out as an
excluded list (copy it to buildsrc/excluded.txt). Each iteration's compiler log is kept in the work
folder (kotlinc.N.log, javac.N.M.log): the first ones show each file's own errors.
Usage: python3 buildsrc/fixpoint.py WORK_DIR [OUT_LIST]   (from the project root)"""
import os, re, subprocess, sys, shutil, glob
root = os.getcwd()
B = sys.argv[1] if len(sys.argv) > 1 else '/tmp/fix'
out_list = sys.argv[2] if len(sys.argv) > 2 else B + '/excluded.txt'
src = root + '/src/main/java'
allfiles = sorted(os.path.relpath(p, src) for p in glob.glob(src + '/**/*.*', recursive=True) if p.endswith(('.java', '.kt')))
# prepare: one mvn run with everything excluded gives aar classes + R
os.makedirs(B, exist_ok=True)
open(B + '/all.txt', 'w').write('\n'.join(allfiles) + '\n')
subprocess.run(['mvn', '-B', '-q', 'generate-sources', '-Dbuild.dir=' + B + '/build', '-Dexcluded.list=' + B + '/all.txt'], cwd=root, check=True, capture_output=True)
cp = subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=/dev/stdout', '-Dmdep.includeScope=compile'], cwd=root, capture_output=True, text=True).stdout.strip().splitlines()[-1]
# android-all is provided scope: add it
aa = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
base_cp = B + '/build/classes:' + cp + ':' + aa
kjars = [j for j in glob.glob(B + '/build/kotlinc/*.jar') if 'android-extensions' not in j]
excluded = set()
def included():
    now = sorted(os.path.relpath(p, src) for p in glob.glob(src + '/**/*.*', recursive=True) if p.endswith(('.java', '.kt')))
    return [f for f in now if f not in excluded]
it = 0
while True:
    it += 1
    inc = included()
    stage = B + '/stage'
    shutil.rmtree(stage, ignore_errors=True)
    for f in inc:
        os.makedirs(os.path.dirname(stage + '/' + f), exist_ok=True)
        if os.path.exists(src + '/' + f): shutil.copy(src + '/' + f, stage + '/' + f)
    if os.path.isdir(root + '/stubs/android'): shutil.copytree(root + '/stubs/android', stage, dirs_exist_ok=True)
    kout = B + '/kout'; shutil.rmtree(kout, ignore_errors=True); os.makedirs(kout)
    inc = [f for f in inc if os.path.exists(stage + '/' + f)]
    kt = [f for f in inc if f.endswith('.kt')]
    bad = set()
    if kt:
        args = ['-d', kout, '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-Xskip-metadata-version-check', '-nowarn',
                '-Xjvm-default=all-compatibility', '-Xnullability-annotations=@android.annotation:ignore', '-XXLanguage:+UnitConversionsOnArbitraryExpressions', '-classpath', base_cp,
                '-Xplugin=' + B + '/build/kotlinc/android-extensions-plugin.jar',
                '-P', 'plugin:org.jetbrains.kotlin.android:package=ph.vroomvroom',
                '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + root + '/src/main/res',
                stage, B + '/build/generated-sources/r']
        open(B + '/kargs', 'w').write('\n'.join('"' + a.replace('\\', '\\\\').replace('"', '\\"') + '"' for a in args))
        r = subprocess.run(['java', '-Xmx4g', '-cp', ':'.join(kjars), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + B + '/kargs'], capture_output=True, text=True)
        log = r.stdout + r.stderr
        open(B + '/kotlinc.log', 'w').write(log); open(B + f'/kotlinc.{it}.log', 'w').write(log)
        for m in re.finditer(re.escape(stage) + r'/(\S+?\.kt):\d+:\d+: error', log):
            bad.add(m.group(1))
        if r.returncode != 0 and not bad:
            # supertypes error lists classes, not files: drop the files declaring them
            for cls in re.findall(r'class ([\w.$]+), unresolved supertypes', log):
                p = cls.split('$')[0].replace('.', '/')
                for f in kt:
                    if f.startswith(p) or os.path.basename(f)[:-3] == cls.split('.')[-1]:
                        bad.add(f)
            if not bad:
                print('kotlinc failed without file errors', log[:2000]); sys.exit(1)
    if not bad:
        # javac alone until it passes: kotlinc is re-run only after that, since the Java files
        # dropped here may be ones the Kotlin files use
        jexcl = set()
        while True:
            java = [stage + '/' + f for f in inc if f.endswith('.java') and f not in jexcl and os.path.exists(stage + '/' + f)]
            jout = B + '/jout'; shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
            gen = glob.glob(B + '/build/generated-sources/r/**/*.java', recursive=True)
            gen += glob.glob(root + '/stubs/android/**/*.java', recursive=True)
            open(B + '/jfiles', 'w').write('\n'.join(java + gen))
            r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', jout, '-cp', kout + ':' + base_cp, '-encoding', 'UTF-8', '@' + B + '/jfiles'], capture_output=True, text=True)
            log = r.stdout + r.stderr
            open(B + '/javac.log', 'w').write(log); open(B + f'/javac.{it}.{len(jexcl)}.log', 'w').write(log)
            jb = set(m.group(1) for m in re.finditer(re.escape(stage) + r'/(\S+?\.java):\d+: error', log))
            if r.returncode != 0 and not jb:
                print('javac failed without file errors', log[:2000]); sys.exit(1)
            print(f'  javac: {len(java)} files, {len(jb)} with errors', flush=True)
            if not jb:
                break
            jexcl |= jb
        bad = jexcl
        if bad:
            excluded |= bad
            print(f'iteration {it}: javac dropped {len(bad)}; re-checking kotlin', flush=True)
            continue
    print(f'iteration {it}: {len(inc)} included, {len(bad)} with errors', flush=True)
    if not bad:
        break
    excluded |= bad
open(out_list, 'w').write('\n'.join(sorted(excluded)) + '\n')
print('compiles:', len(included()), 'excluded:', len(excluded))
