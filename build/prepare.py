#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what Gradle's Android plugin would do.

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes.jar and libs/*.jar go
   into target/classes (so kotlinc, javac and surefire see them), their res/ into target/aar/<name>/res,
   rewritten where Debian's aapt (v1) rejects what aapt2 accepts.
2. Links src/main/res and every library's res with aapt against the API 29 framework-res.apk into R classes
   (qa.applab.qweather and every library package), compiled into target/classes, and target/resources.ap_.
3. Copies the sources of the build to target/build-src: every file under src/main/java except those listed
   in build/not-in-build.txt (with the argument "true", every file: the all-files compile), and stubs/analytics.
4. Writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
M2 = os.path.expanduser('~/.m2/repository')
ANDROID_ALL = f'{M2}/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'
PACKAGE = 'qa.applab.qweather'


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f'failed: {" ".join(cmd[:3])} ...')
    return r.stdout


def framework_attrs():
    out = run(['aapt', 'dump', 'resources', FRAMEWORK])
    return set(re.findall(r'android:attr/(\w+):', out))


def sdk_attr_ids():
    out = run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$attr'])
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def fix_library_res(res, known, removed):
    """Rewrites one unpacked library res folder in place for aapt v1; records removed styleable attrs."""
    for d in glob.glob(os.path.join(res, '*')):
        m = re.search(r'-v(\d+)', os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = val.strip()
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        src = open(f, encoding='utf-8').read()
        s = re.sub(r'<!--.*?-->', '', src, flags=re.S)
        values = os.path.basename(os.path.dirname(f)).startswith('values')
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if values:
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', s)

            def styleable(m):
                body, seen, out = m.group(2), set(), []
                for a in re.finditer(r'<attr\b([^>]*?)(/>|>.*?</attr>)', body, re.S):
                    name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                    if name in seen:
                        continue
                    seen.add(name)
                    if name.startswith('android:'):
                        if name[8:] not in known:
                            removed.append((m.group(1), name[8:]))
                            continue
                        out.append(f'<attr name="{name}"/>')
                    else:
                        out.append(a.group(0))
                return f'<declare-styleable name="{m.group(1)}">' + ''.join(out) + '</declare-styleable>'
            s = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, s, flags=re.S)
            s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in known else '', s)
        else:
            s = re.sub(r'@id/', '@+id/', s)
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', s)
        if s != src:
            open(f, 'w', encoding='utf-8').write(s)


def unpack(aars, known, removed):
    pkgs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.startswith('META-INF/') or n.startswith('META-INF/services/') \
                                or n.endswith('.kotlin_module'):
                            z.extract(n, os.path.join(T, 'classes'))
        res = os.path.join(out, 'res')
        if os.path.isdir(res):
            fix_library_res(res, known, removed)
        man = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkgs.append(re.search(r'package="([^"]+)"', man).group(1))
    return pkgs


def patch_styleables(rdir, removed):
    """Puts back into R.styleable the android: attrs that aapt v1 does not know (e.g. lStar)."""
    if not removed:
        return
    ids = sdk_attr_ids()
    for f in glob.glob(os.path.join(rdir, '**', 'R.java'), recursive=True):
        s = open(f, encoding='utf-8').read()
        for styleable, attr in set(removed):
            if attr not in ids:
                continue
            m = re.search(r'public static (final )?int\[\] %s = \{([^}]*)\};' % styleable, s)
            if not m or f'{styleable}_android_{attr}' in s:
                continue
            vals = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            new = ids[attr]
            pos = sum(1 for v in vals if v < new)
            vals.insert(pos, new)
            arr = 'public static %sint[] %s = {%s};' % (m.group(1) or '', styleable,
                                                       ', '.join('0x%08x' % v for v in vals))
            s = s[:m.start()] + arr + s[m.end():]

            def renumber(x):
                i = int(x.group(2))
                return x.group(1) + str(i + 1 if i >= pos else i) + ';'
            s = re.sub(r'(public static (?:final )?int %s_\w+ = )(\d+);' % styleable, renumber, s)
            s = s.replace(arr, arr + '\n    public static %sint %s_android_%s = %d;' % (
                m.group(1) or '', styleable, attr, pos))
        open(f, 'w', encoding='utf-8').write(s)


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        for f in sorted(glob.glob(os.path.join(p, '**'), recursive=True)) if os.path.isdir(p) else [p]:
            if os.path.isfile(f):
                h.update(f.encode())
                h.update(open(f, 'rb').read())
    return h.hexdigest()


def link_resources():
    aars = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    stamp = os.path.join(T, 'aar', '.stamp')
    key = digest(aars + [os.path.abspath(__file__)])
    if not os.path.exists(stamp) or open(stamp).read() != key:
        shutil.rmtree(os.path.join(T, 'aar'), ignore_errors=True)
        known, removed = framework_attrs(), []
        pkgs = unpack(aars, known, removed)
        open(os.path.join(T, 'aar', 'packages.txt'), 'w').write('\n'.join(pkgs))
        open(os.path.join(T, 'aar', 'removed.txt'), 'w').write('\n'.join(f'{a} {b}' for a, b in removed))
        open(stamp, 'w').write(key)
    pkgs = open(os.path.join(T, 'aar', 'packages.txt')).read().split()
    removed = [tuple(l.split()) for l in open(os.path.join(T, 'aar', 'removed.txt')).read().splitlines() if l]
    main = os.path.join(ROOT, 'src', 'main')
    inputs = [os.path.join(main, 'res'), os.path.join(main, 'assets'), os.path.join(main, 'AndroidManifest.xml'), stamp,
              os.path.abspath(__file__)]
    rstamp = os.path.join(T, 'r.stamp')
    key = digest(inputs)
    if os.path.exists(rstamp) and open(rstamp).read() == key and os.path.exists(os.path.join(T, 'resources.ap_')):
        return
    rdir = os.path.join(T, 'generated-r')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK, '-S', os.path.join(main, 'res')]
    for d in sorted(glob.glob(os.path.join(T, 'aar', '*', 'res'))):
        if os.listdir(d):
            cmd += ['-S', d]
    if os.path.isdir(os.path.join(main, 'assets')):
        cmd += ['-A', os.path.join(main, 'assets')]
    extra = sorted(set(pkgs) - {PACKAGE})
    cmd += ['--extra-packages', ':'.join(extra), '-J', rdir, '-F', os.path.join(T, 'resources.ap_')]
    run(cmd)
    patch_styleables(rdir, removed)
    for f in glob.glob(os.path.join(rdir, '**', '*.java'), recursive=True):
        s = open(f, encoding='utf-8').read()
        open(f, 'w', encoding='utf-8').write(re.sub(r'/\*\*.*?\*/', '', s, flags=re.S))
    srcs = glob.glob(os.path.join(rdir, '**', '*.java'), recursive=True)
    out = os.path.join(T, 'classes')
    os.makedirs(out, exist_ok=True)
    run(['javac', '-nowarn', '-encoding', 'UTF-8', '-J-Xmx3g', '-cp', ANDROID_ALL, '-d', out] + srcs)
    open(rstamp, 'w').write(key)


def copy_sources(everything):
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dst = os.path.join(T, 'build-src')
    shutil.rmtree(dst, ignore_errors=True)
    left_out = set()
    if not everything:
        for line in open(os.path.join(ROOT, 'build', 'not-in-build.txt'), encoding='utf-8'):
            line = line.split('#')[0].strip()
            if line:
                left_out.add(line)
    for f in glob.glob(os.path.join(src, '**', '*.*'), recursive=True):
        rel = os.path.relpath(f, src)
        if rel in left_out:
            continue
        os.makedirs(os.path.dirname(os.path.join(dst, rel)), exist_ok=True)
        shutil.copy(f, os.path.join(dst, rel))  # fresh mtime: javac recompiles against the current R
    # Stand-ins for libraries no served repository has (stubs/analytics: Firebase Analytics) build with the app
    shutil.copytree(os.path.join(ROOT, 'stubs', 'analytics'), dst, dirs_exist_ok=True)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
        f'android_resource_apk={T}/resources.ap_\n'
        f'android_custom_package={PACKAGE}\n')


if __name__ == '__main__':
    link_resources()
    copy_sources(len(sys.argv) > 1 and sys.argv[1] == 'true')
    test_config()
