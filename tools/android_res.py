#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks every AAR of target/aars.txt: its classes.jar and libs/*.jar go into target/classes,
   SmartRefreshLayout's support-library references are renamed to AndroidX.
2. Patches the unpacked AAR resources that Debian's aapt (v1) cannot read.
3. Writes res/values/public.xml from the app's R.java, so every resource gets exactly its R.java id.
4. Runs aapt over the manifest, the app's res and assets and every AAR's res into
   target/resources.ap_ (read by Robolectric), and writes each library package's R class with the
   final ids (target/generated-sources/r).
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
T = os.environ.get('ANDROID_RES_TARGET', 'target')  # another folder lets a check run beside a build
AAR_DIR = T + '/aar'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR_ID = '0x01010647'  # android.R.attr.lStar in android-all 35; framework-res here is API 29

SUPPORT_TO_ANDROIDX = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/view/animation/', 'androidx/interpolator/view/animation/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/', 'androidx/core/widget/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]


def jetify(data):
    """Renames support-library names in a class file's constant pool."""
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + ln]
            for old, new in SUPPORT_TO_ANDROIDX:
                s = s.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            i += 3 + ln
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
                    18: 4, 19: 2, 20: 2}[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
            if tag in (5, 6):
                n += 1
        n += 1
    out.append(data[i:])
    return b''.join(out)


def unpack_jar(jar, dest, rename):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir() or info.filename.startswith('META-INF/'):
                continue
            data = z.read(info)
            if rename and info.filename.endswith('.class'):
                data = jetify(data)
            path = os.path.join(dest, info.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)


def patch_res(res):
    """Rewrites AAPT2-only syntax of an unpacked AAR's res/ into what aapt v1 reads."""
    for d in glob.glob(res + '/*'):
        m = re.search(r'-v(\d+)(-|$)', os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    macros = {}
    for f in glob.glob(res + '/values*/*.xml'):
        for name, body in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = body.strip()
    for f in glob.glob(res + '/*/*.xml'):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        if '/values' in f:
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr\s[^>]*?name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'(<attr\s[^>]*?)format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def r_java_ids(path):
    """(type, name, id) of every resource in the app's R.java; styles written with '_' for '.'."""
    entries, typ = [], None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            typ = m.group(1)
            continue
        m = re.match(r'\s*public static final int (\w+) = (0x[0-9a-fA-F]+);', line)
        if m and typ != 'styleable':
            name = m.group(1).replace('_', '.') if typ == 'style' else m.group(1)
            entries.append((typ, name, m.group(2).lower()))
    return entries


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'bool': 'bool', 'integer': 'integer',
              'style': 'style', 'attr': 'attr', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'fraction': 'fraction', 'drawable': 'drawable'}


def defined_resources(res_dirs):
    """{type: [names]} of every resource the res dirs define, in order of appearance."""
    found = {}

    def add(t, n):
        found.setdefault(t, [])
        if n not in found[t]:
            found[t].append(n)

    for res in res_dirs:
        for d in sorted(glob.glob(res + '/*')):
            typ = os.path.basename(d).split('-')[0]
            for f in sorted(glob.glob(d + '/*')):
                if typ == 'values':
                    text = open(f, encoding='utf-8').read()
                    text = re.sub(r'<!--.*?-->', '', text, flags=re.S)
                    for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*?)/?>', text):
                        name = re.search(r'\bname="([^"]+)"', attrs)
                        if not name or name.group(1).startswith('android:') or tag == 'public':
                            continue
                        if tag == 'item':
                            t = re.search(r'\btype="([^"]+)"', attrs)
                            if t:
                                add(t.group(1), name.group(1))
                        elif tag in VALUE_TAGS:
                            add(VALUE_TAGS[tag], name.group(1))
                    for ids in re.findall(r'@\+id/(\w+)', text):
                        add('id', ids)
                else:
                    add(typ, os.path.basename(f).split('.')[0])
                    if f.endswith('.xml'):
                        for ids in re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8', errors='replace').read()):
                            add('id', ids)
    return found


def write_public(path, entries, found):
    used_bytes = {int(i[4:6], 16) for _, _, i in entries}
    lines, missing = [], []
    pinned = set()
    for typ, name, rid in entries:
        if typ == 'id':  # aapt v1 wants a public id defined in values, not only by a layout's @+id
            lines.append('  <item type="id" name="%s"/>' % name)
        if name in found.get(typ, []) or typ == 'id':
            lines.append('  <public type="%s" name="%s" id="%s"/>' % (typ, name, rid))
            pinned.add(typ)
        else:
            missing.append(typ + '/' + name)
    # A type of R.java none of whose entries is defined yet still keeps its type byte.
    for typ in sorted({t for t, _, _ in entries} - pinned):
        if found.get(typ):
            ids = {int(i, 16) for t, _, i in entries if t == typ}
            rid = min(ids) & 0xffff0000
            while rid in ids:
                rid += 1
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (typ, found[typ][0], rid))
    # aapt v1 wants type slot 0x01 to hold attrs or nothing: pin every other type away from it.
    free = [b for b in range(2, 0x40) if b not in used_bytes]
    for typ in sorted(found):
        if typ not in {t for t, _, _ in entries}:
            lines.append('  <public type="%s" name="%s" id="0x7f%02x0000"/>' % (typ, found[typ][0], free.pop(0)))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    return missing


def read_r_txt(path):
    values = {}
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3])
    return values


def write_library_r(package, r_txt, final, out_dir):
    types = {}
    for line in open(r_txt, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            types.setdefault(parts[1], []).append((parts[0], parts[2]))
    body = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(types):
        body.append('  public static final class %s {' % typ)
        for kind, name in types[typ]:
            kind, value = final.get((typ, name), (kind, '{ }' if kind == 'int[]' else '0'))
            body.append('    public static %s %s = %s;' % (kind, name, value))
        body.append('  }')
    body.append('}')
    path = os.path.join(out_dir, package.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(body) + '\n')


def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    err = '\n'.join(l for l in p.stderr.splitlines() if 'beyond type entryCount' not in l and 'entry count inconsistent' not in l)
    if p.returncode != 0:
        sys.exit('aapt failed:\n' + err)
    return err


def main():
    aars = [a for a in open((T if os.path.exists(T + '/aars.txt') else 'target') + '/aars.txt').read().strip().split(':') if a]
    stamp = AAR_DIR + '/.stamp'
    fresh = not (os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars))
    libs = []
    for aar in aars:
        d = os.path.join(AAR_DIR, os.path.basename(aar)[:-4])
        if fresh:
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(d)
            rename = 'scwang90' in aar
            for jar in [d + '/classes.jar'] + glob.glob(d + '/libs/*.jar'):
                if os.path.exists(jar):
                    unpack_jar(jar, T + '/classes', rename)
            if os.path.isdir(d + '/res'):
                patch_res(d + '/res')
        package = re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml', encoding='utf-8').read()).group(1)
        libs.append((package, d))
    if fresh:
        open(stamp, 'w').write('\n'.join(aars))

    # The framework attr lStar (API 31) that androidx.core's styleables name, in an extra "android" package.
    ext = T + '/android-ext'
    if not os.path.exists(ext + '.apk'):
        os.makedirs(ext + '/res/values', exist_ok=True)
        open(ext + '/AndroidManifest.xml', 'w').write(
            '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
        open(ext + '/res/values/attrs.xml', 'w').write(
            '<resources>\n  <attr name="lStar" format="float"/>\n'
            '  <public type="attr" name="lStar" id="%s"/>\n</resources>\n' % LSTAR_ID)
        run(['aapt', 'package', '-f', '-x', '-M', ext + '/AndroidManifest.xml', '-S', ext + '/res',
             '-F', ext + '.apk'])

    app_res = [r for r in ['src/main/res'] if os.path.isdir(r)]
    lib_res = [d + '/res' for _, d in libs if os.path.isdir(d + '/res')]
    gen_res = T + '/generated-res'
    entries = r_java_ids('src/main/java/com/symevik/kevenflyair/R.java')
    missing = write_public(gen_res + '/values/public.xml', entries, defined_resources(app_res + lib_res))
    if missing:
        print('R.java resources not defined yet: %d' % len(missing))
    rdir = T + '/aapt'
    os.makedirs(rdir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-I', ext + '.apk', '-F', T + '/resources.ap_', '-J', rdir,
           '--output-text-symbols', rdir]
    for r in [gen_res] + app_res + lib_res:
        cmd += ['-S', r]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    out = run(cmd)
    if out.strip():
        print(out)
    final = read_r_txt(rdir + '/R.txt')
    gen = T + '/generated-sources/r'
    shutil.rmtree(gen, ignore_errors=True)
    for package, d in libs:
        if os.path.exists(d + '/R.txt') and os.path.getsize(d + '/R.txt'):
            write_library_r(package, d + '/R.txt', final, gen)


if __name__ == '__main__':
    main()
