#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Puts the classes of every AAR in target/aar (classes.jar and libs/*.jar) into target/classes.
2. Compiles the app's res (and stubs/res, the stand-ins' own) with the libraries' res through Debian's aapt into the R classes of the app's
   packages and of every library (target/generated-sources/r) and into target/resources.ap_, the
   resource apk that the Robolectric tests read (with src/main/assets). The ids, drawables and strings of the first commit's
   tables (R$id, R$drawable, R$string) keep their numbers: every such name that the build defines is
   pinned with a generated public.xml.
3. Copies src/main/java, less the files named in pending.txt and left-out.txt, to target/src-main.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
JAVA = os.path.join(ROOT, 'src', 'main', 'java')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.quadevik.scala', 'com.quadevik.presentation', 'com.quadevik.domain']
PINNED_TABLES = {
    'id': 'com/quadevik/app/R$id.java',
    'drawable': 'com/quadevik/presentation/R$drawable.java',
    'string': 'com/gardevo/library/debug/R$string.java',
}


def unpack_aars():
    """Each AAR's classes into target/classes and its res into target/lib-res/<name>; returns [(name, package)]."""
    classes = os.path.join(TARGET, 'classes')
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        stamp = os.path.join(TARGET, 'aar', name + '.unpacked')
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
            libs.append((name, package, bool(res)))
            if os.path.exists(stamp) and os.path.getmtime(stamp) >= max(os.path.getmtime(aar), os.path.getmtime(__file__)):
                continue
            for jar in [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]:
                extract_jar(z.open(jar), classes)
            res_dir = os.path.join(TARGET, 'lib-res', name)
            shutil.rmtree(res_dir, ignore_errors=True)
            for n in res:
                out = os.path.join(TARGET, 'lib-res', name, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(n)
                if re.match(r'res/values[^/]*/[^/]+\.xml$', n):
                    data = fix_values(data.decode('utf-8')).encode('utf-8')
                with open(out, 'wb') as f:
                    f.write(data)
        open(stamp, 'w').close()
    return libs


def extract_jar(stream, out_dir):
    import io
    with zipfile.ZipFile(io.BytesIO(stream.read())) as jar:
        for n in jar.namelist():
            # Kotlin finds a library's top-level functions (e.g. Koin's androidContext) through its .kotlin_module.
            if n.endswith(('.class', '.kotlin_module')) or (not n.endswith('/') and not n.startswith('META-INF/')):
                jar.extract(n, out_dir)


def fix_values(text):
    """The two things in the libraries' values that Debian's aapt 1 cannot read."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    return text


def pinned():
    """{type: {name: number}} from the first commit's R tables."""
    pins = {}
    for rtype, path in PINNED_TABLES.items():
        with open(os.path.join(JAVA, path), encoding='utf-8') as f:
            pins[rtype] = {m.group(1): int(m.group(2)) for m in
                           re.finditer(r'int (\w+) = (\d+);', f.read())}
    return pins


def aapt(res_dirs, libs, r_dir=None, apk=None, symbols=None):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK]
    for d in res_dirs:
        cmd += ['-S', d]
    if r_dir:
        cmd += ['-m', '-J', r_dir, '--extra-packages', ':'.join(APP_PACKAGES[1:] + sorted({p for _, p, _ in libs}))]
    if apk:
        cmd += ['-F', apk]
        if os.path.isdir(ASSETS):
            cmd += ['-A', ASSETS]
    if symbols:  # written with the R classes only
        cmd += ['--output-text-symbols', symbols]
    subprocess.run(cmd, check=True)


def signature(libs):
    """What the resources are made from: the app's and the stand-ins' res, the manifest and the libraries."""
    paths = [os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')]
    for base in [os.path.join(ROOT, 'src', 'main', 'res'), os.path.join(ROOT, 'stubs', 'res'), ASSETS]:
        paths += [os.path.join(d, f) for d, _, files in os.walk(base) for f in files]
    parts = ['%s %d %d' % (p, os.stat(p).st_size, os.stat(p).st_mtime_ns) for p in paths]
    return '\n'.join([repr(libs)] + sorted(parts))


def compile_resources(libs):
    stamp = os.path.join(TARGET, 'resources.sig')
    sig = signature(libs)
    if os.path.exists(stamp) and os.path.exists(os.path.join(TARGET, 'resources.ap_')):
        with open(stamp, encoding='utf-8') as f:
            if f.read() == sig:
                return
    app_res = os.path.join(TARGET, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    src_res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(src_res):
        shutil.copytree(src_res, app_res)
    os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
    stub_res = [os.path.join(ROOT, 'stubs', 'res')] if os.path.isdir(os.path.join(ROOT, 'stubs', 'res')) else []
    res_dirs = [app_res] + stub_res + [os.path.join(TARGET, 'lib-res', n, 'res') for n, _, has_res in libs if has_res]

    # First pass: which of the pinned names does the build define?
    symbols = os.path.join(TARGET, 'r-symbols')
    os.makedirs(symbols, exist_ok=True)
    aapt(res_dirs, libs, r_dir=symbols, symbols=symbols)
    defined = {}
    with open(os.path.join(symbols, 'R.txt'), encoding='utf-8') as f:
        for line in f:
            parts = line.split()
            if len(parts) == 4 and parts[0] == 'int':
                defined.setdefault(parts[1], set()).add(parts[2])
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Generated by build/prepare.py. -->', '<resources>']
    for rtype, names in pinned().items():
        for name, number in sorted(names.items(), key=lambda kv: kv[1]):
            if name in defined.get(rtype, ()):
                if rtype == 'id':
                    lines.append('  <item type="id" name="%s"/>' % name)
                lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, number))
    lines.append('</resources>')
    with open(os.path.join(app_res, 'values', 'zz_pinned.xml'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')

    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    aapt(res_dirs, libs, r_dir=r_dir, apk=os.path.join(TARGET, 'resources.ap_'))
    with open(stamp, 'w', encoding='utf-8') as f:
        f.write(sig)


def listed(name):
    path = os.path.join(ROOT, name)
    if not os.path.exists(path):
        return set()
    with open(path, encoding='utf-8') as f:
        return {l.strip() for l in f if l.strip() and not l.startswith('#')}


def copy_sources():
    out = os.path.join(TARGET, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    skip = listed('pending.txt') | listed('left-out.txt')
    for dirpath, _, files in os.walk(JAVA):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), JAVA)
            if rel in skip:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, f), dest)


def main():
    os.chdir(ROOT)
    libs = unpack_aars()
    compile_resources(libs)
    copy_sources()


if __name__ == '__main__':
    try:
        main()
    except subprocess.CalledProcessError as e:
        sys.exit(e.returncode or 1)
