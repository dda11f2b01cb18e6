#!/usr/bin/env python3
"""Runs before compiling (Maven's generate-sources): unpacks the AARs that Maven copied into target/aars,
puts their classes on the class path (target/classes), runs Debian's aapt over the app's and the libraries'
resources (target/app.ap_ and R), writes that R into every package that the code or a library reads R from,
copies the build set (src/main/java less build/excluded.txt) into target/build-set, and tells Robolectric
where the resources are."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.yunzhimemg.chuai'


def unpack_aars():
    """Each AAR once: its classes into target/classes, its res into target/libres with aapt v1's rewrites."""
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(f'{T}/aars/*.aar')):
        name = os.path.basename(aar)[:-4]
        d = f'{T}/aar/{name}'
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
        stamp = f'{T}/classes/.aar-{name}'
        if not os.path.exists(stamp):
            for jar in [f'{d}/classes.jar'] + sorted(glob.glob(f'{d}/libs/*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n != 'META-INF/MANIFEST.MF' and not n.endswith('/'):
                                data = z.read(n)
                                if n.endswith('.class') and b'android/support/' in data:
                                    data = jetify(data)
                                os.makedirs(os.path.dirname(f'{T}/classes/{n}'), exist_ok=True)
                                open(f'{T}/classes/{n}', 'wb').write(data)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
        m = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml', encoding='utf-8').read())
        packages.append(m.group(1))
        if os.path.isdir(f'{d}/res') and os.listdir(f'{d}/res'):
            out = f'{T}/libres/{name}'
            if not os.path.isdir(out):
                rewrite_res(f'{d}/res', out + '.tmp')
                os.rename(out + '.tmp', out)
            res_dirs.append(out)
    return packages, res_dirs


# Libraries built on the old Android Support Library (ARouter, SmartRefresh 2.1) name its classes;
# the build has AndroidX, so their class files are pointed at the AndroidX names (what Jetifier does).
SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/v4/app/ActivityCompat', 'androidx/core/app/ActivityCompat'),
    ('android/support/v4/app/ActivityOptionsCompat', 'androidx/core/app/ActivityOptionsCompat'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
]


def jetify(data):
    """Rewrites the Utf8 constants of a class file that name Support Library classes."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3}.get(tag, 4)
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def rewrite_res(src, out):
    """Copies a library's res, rewriting the aapt2-only forms that aapt v1 rejects."""
    shutil.copytree(src, out)
    macros, fractions = {}, set()
    for f in glob.glob(f'{out}/values*/*.xml'):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
        fractions.update(re.findall(r'<dimen name="([^"]+)">[0-9.]+%</dimen>', open(f, encoding='utf-8').read()))
    counter = [0]
    for f in sorted(glob.glob(f'{out}/*/*.xml')):
        folder = os.path.basename(os.path.dirname(f))
        s = open(f, encoding='utf-8').read()
        t = s
        if folder.startswith('values'):
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            t = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', t)
            t = re.sub(r'<attr name="android:lStar"\s*/>', '', t)
            if re.search(r'-v3[1-9]$', folder):
                t = re.sub(r'@android:color/system_[a-z0-9_]+', '#FF808080', t)
        else:
            t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
            if folder.startswith('layout'):
                t = re.sub(r'"@id/', '"@+id/', t)
            if re.search(r'-v3[1-9]$', folder):
                t = re.sub(r'@android:color/system_[a-z0-9_]+', '#FF808080', t)
        t = re.sub(r'@dimen/([A-Za-z0-9_.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), t)
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        if '<aapt:attr' in t:
            t = split_aapt_attrs(t, os.path.dirname(f), os.path.basename(f)[:-4], counter)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def split_aapt_attrs(text, folder, base, counter):
    """Moves each inline <aapt:attr name="x">child</aapt:attr> into a file of its own, referenced from x."""
    kind = os.path.basename(folder).split('-')[0]
    while True:
        m = None
        for m2 in re.finditer(r'<aapt:attr name="([^"]+)"\s*>', text):
            m = m2  # the last one holds no other
        if not m:
            return text
        end = text.index('</aapt:attr>', m.end())
        inner = text[m.end():end].strip()
        counter[0] += 1
        name = f'{base}_aapt_{counter[0]}'
        inner = re.sub(r'^(<[A-Za-z0-9_.\-]+)', r'\1 ' + ANDROID_NS + ' xmlns:aapt="http://schemas.android.com/aapt"', inner, 1)
        open(f'{folder}/{name}.xml', 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + inner + '\n')
        text = text[:m.start()] + text[end + len('</aapt:attr>'):]
        # the attribute goes on the enclosing element's start tag
        start = text.rfind('<', 0, m.start())
        while text[start + 1] in '/!?':
            start = text.rfind('<', 0, start)
        close = text.index('>', start)
        if text[close - 1] == '/':
            close -= 1
        text = text[:close] + f' {m.group(1)}="@{kind}/{name}"' + text[close:]


def run_aapt(res_dirs, packages):
    gen = f'{T}/generated-sources/r'
    tmp = f'{T}/r-tmp'
    shutil.rmtree(tmp, ignore_errors=True)
    os.makedirs(tmp)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--min-sdk-version', '21',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', tmp, '-F', f'{T}/app.ap_']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    src = open(f'{tmp}/{APP_PACKAGE.replace(".", "/")}/R.java', encoding='utf-8').read()
    lstar = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\w+);', src)
    if lstar:
        src = src.replace(lstar.group(0), lstar.group(0) +
                          f'\n        public static final int ColorStateListItem_android_lStar = {lstar.group(1)};', 1)
    shutil.rmtree(gen, ignore_errors=True)
    r_packages, r2_packages = code_r_packages()
    for p in sorted(set(packages) | r_packages | {APP_PACKAGE}):
        os.makedirs(f'{gen}/{p.replace(".", "/")}', exist_ok=True)
        open(f'{gen}/{p.replace(".", "/")}/R.java', 'w', encoding='utf-8').write(
            re.sub(r'^package [\w.]+;', f'package {p};', src, 1, re.M))
    # Butter Knife's R2: the same ids as R under the class name R2.
    for p in sorted(r2_packages):
        os.makedirs(f'{gen}/{p.replace(".", "/")}', exist_ok=True)
        open(f'{gen}/{p.replace(".", "/")}/R2.java', 'w', encoding='utf-8').write(
            re.sub(r'^public final class R ', 'public final class R2 ',
                   re.sub(r'^package [\w.]+;', f'package {p};', src, 1, re.M), 1, re.M))


def code_r_packages():
    """The packages that the code imports R from, and those it imports R2 from."""
    found, found2 = set(), set()
    for root in ('src/main/java', 'stubs'):
        for dirpath, _, files in os.walk(root):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    text = open(os.path.join(dirpath, f), encoding='utf-8').read()
                    found |= set(re.findall(r'^import ([\w.]+)\.R\b(?!2)', text, re.M))
                    found2 |= set(re.findall(r'^import ([\w.]+)\.R2\b', text, re.M))
    return found, found2


def copy_build_set():
    excluded = set()
    for line in open('build/excluded.txt', encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    wanted = set()
    for dirpath, _, files in os.walk('src/main/java'):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), 'src/main/java')
            if rel not in excluded:
                wanted.add(rel)
    out = f'{T}/build-set'
    for dirpath, _, files in os.walk(out):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), out)
            if rel not in wanted:
                os.remove(os.path.join(dirpath, f))
    for rel in wanted:
        s, d = f'src/main/java/{rel}', f'{out}/{rel}'
        if not os.path.exists(d) or open(s, 'rb').read() != open(d, 'rb').read():
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copyfile(s, d)


ROUTE = re.compile(r'@Route\(\s*path\s*=\s*"([^"]+)"[^)]*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*'
                   r'(?:(?:public|open|abstract|final|internal)\s+)*class\s+(\w+)')


def route_table():
    """ARouter's route table, from the @Route annotations of the build set (what arouter-compiler makes)."""
    lines = []
    for dirpath, _, files in os.walk(f'{T}/build-set'):
        for f in sorted(files):
            s = open(os.path.join(dirpath, f), encoding='utf-8').read()
            package = re.search(r'^package ([\w.]+)', s, re.M)
            for path, cls in ROUTE.findall(s):
                lines.append(f'{path}={package.group(1)}.{cls}\n')
    os.makedirs(f'{T}/classes', exist_ok=True)
    open(f'{T}/classes/routes.txt', 'w').write(''.join(sorted(lines)))


def robolectric_config():
    d = f'{T}/test-classes/com/android/tools'
    os.makedirs(d, exist_ok=True)
    open(f'{d}/test_config.properties', 'w').write(
        f'android_resource_apk={os.path.abspath(T)}/app.ap_\n'
        f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
        f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    pkgs, dirs = unpack_aars()
    run_aapt(dirs, pkgs)
    copy_build_set()
    route_table()
    robolectric_config()
