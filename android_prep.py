#!/usr/bin/env python3
"""Called by Maven (exec-maven-plugin, phase generate-sources).
usage: android_prep.py BASEDIR APP_PACKAGE [ANDROID_ALL_JAR]
1. target/aars/main/*.aar (compile/runtime) -> classes.jar + libs/*.jar unzipped into target/classes,
   target/aars/all/*.aar minus main (test-only) -> target/test-classes.
2. res/ of every AAR copied to target/aapt/lib-res/<aar>/, dropping what API 29's aapt can't link:
   folders qualified -v30 and above, and android:X attributes unknown to framework-res (API 29).
3. aapt package: app res first, then AAR res (--auto-add-overlay), R.java for the app package and
   every AAR package (--extra-packages) into target/generated-sources/aapt, apk -> target/aapt/resources.ap_.
   An R.java whose package already has a hand-written R.java in src/main/{java,kotlin} is moved to
   target/aapt/shadowed-R/ and compared with the hand-written one (id-check.txt).
4. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources).
0. every .java/.kt file of src/main/java and stubs/ is linked into target/app-src (the build's source root), less the
   files that excluded-sources.txt names (one path per line, relative to BASEDIR; # starts a comment).
5. android:X attributes dropped from <declare-styleable> (unknown to API 29's framework-res, e.g. android:lStar, API 31)
   are put back into the generated R classes with their real ids from ANDROID_ALL_JAR's android.R$attr (the platform
   Robolectric runs), so library code that reads R.styleable.ColorStateListItem_android_lStar finds the field."""
import os, re, shutil, subprocess, sys, zipfile, hashlib
base, app_pkg = os.path.abspath(sys.argv[1]), sys.argv[2]
ANDROID_ALL = sys.argv[3] if len(sys.argv) > 3 else os.environ.get('ANDROID_ALL_JAR')
T = os.path.join(base, 'target')
FW = os.environ.get('ANDROID_JAR', '/usr/share/android-framework-res/framework-res.apk')
AAPT = os.environ.get('AAPT', 'aapt')
AAPT2 = os.environ.get('AAPT2', 'aapt2')
MAX_API = 29
out_aapt = os.path.join(T, 'aapt'); gen = os.path.join(T, 'generated-sources', 'aapt')

# --- 0. source root: src/main/java + stubs/, less excluded-sources.txt
def link_sources():
    lst = os.path.join(base, 'excluded-sources.txt')
    excluded = set()
    if os.path.exists(lst):
        for line in open(lst, encoding='utf-8'):
            line = line.split('#', 1)[0].strip()
            if line: excluded.add(os.path.normpath(line))
    dest_root = os.path.join(T, 'app-src')
    wanted = {}
    for root in ('src/main/java', 'stubs'):
        top = os.path.join(base, root)
        for r, _, fs in os.walk(top):
            for f in fs:
                if not f.endswith(('.java', '.kt')): continue
                src = os.path.join(r, f)
                if os.path.relpath(src, base) in excluded: continue
                wanted[os.path.relpath(src, top)] = src
    for r, _, fs in os.walk(dest_root):
        for f in fs:
            p = os.path.join(r, f); rel = os.path.relpath(p, dest_root)
            if wanted.get(rel) != (os.readlink(p) if os.path.islink(p) else None): os.remove(p)
    for rel, src in wanted.items():
        p = os.path.join(dest_root, rel)
        if not os.path.islink(p):
            os.makedirs(os.path.dirname(p), exist_ok=True); os.symlink(src, p)
    print(f'[android_prep] sources: {len(wanted)} linked, {len(excluded)} kept out (excluded-sources.txt)')
    # classes of an earlier compile (a file since kept out must not linger): target/classes keeps only what AARs put there
    lst, cls = os.path.join(T, 'aar-classes.txt'), os.path.join(T, 'classes')
    if os.path.exists(lst):
        keep = set(open(lst).read().split('\n'))
        for r, _, fs in os.walk(cls):
            for f in fs:
                if os.path.relpath(os.path.join(r, f), cls) not in keep: os.remove(os.path.join(r, f))
link_sources()

def aars(d):
    d = os.path.join(T, 'aars', d)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []

main_aars = aars('main'); names = {os.path.basename(a) for a in main_aars}
test_aars = [a for a in aars('all') if os.path.basename(a) not in names]
stamp_src = '\n'.join(main_aars + test_aars + [str(os.path.getmtime(a)) for a in main_aars + test_aars])
for d in ('src/main/res', 'src/main/assets', 'src/main/AndroidManifest.xml', 'android_prep.py'):
    p = os.path.join(base, d)
    files = [os.path.join(r, f) for r, _, fs in os.walk(p) for f in fs] if os.path.isdir(p) else ([p] if os.path.exists(p) else [])
    stamp_src += ''.join(f'{f}{os.path.getmtime(f)}' for f in sorted(files))
for root in ('src/main/java', 'src/main/kotlin'):   # hand-written R.java files feed --stable-ids
    for r, _, fs in os.walk(os.path.join(base, root)):
        if 'R.java' in fs: stamp_src += f'{r}{os.path.getmtime(os.path.join(r, "R.java"))}'
stamp = hashlib.sha1(stamp_src.encode()).hexdigest()
stamp_file = os.path.join(out_aapt, 'stamp')
if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.isdir(gen) \
        and os.path.isdir(os.path.join(T, 'classes')) and os.path.exists(os.path.join(out_aapt, 'resources.ap_')):
    print('[android_prep] up to date'); sys.exit(0)
shutil.rmtree(out_aapt, ignore_errors=True); shutil.rmtree(gen, ignore_errors=True)
os.makedirs(out_aapt); os.makedirs(gen)

# --- 1. classes
extracted = []
def extract_classes(aar, dest):
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with z.open(n) as jf, zipfile.ZipFile(jf) as j:
                    for m in j.namelist():
                        if not m.endswith('/') and not m.startswith('META-INF/MANIFEST'):
                            p = os.path.join(dest, m); os.makedirs(os.path.dirname(p), exist_ok=True)
                            with open(p, 'wb') as o: o.write(j.read(m))
                            extracted.append(m)
for a in main_aars: extract_classes(a, os.path.join(T, 'classes'))

# uCrop 2.2.0 (the only one served) and ARouter 1.5.2 are built on the old support library, which the build leaves out:
# as Android's jetifier does, its classes' references to it are renamed to the AndroidX classes.
JETIFY = [(b'android/support/v7/app/', b'androidx/appcompat/app/'), (b'android/support/v7/widget/Toolbar', b'androidx/appcompat/widget/Toolbar'),
          (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
          (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment'), (b'android/support/annotation/', b'androidx/annotation/'),
          (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
          (b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat')]
def jetify(path):
    d = open(path, 'rb').read(); out = bytearray(d[:10]); i = 10; n = int.from_bytes(d[8:10], 'big'); k = 1
    size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < n:                                  # the constant pool: only its UTF-8 entries change
        tag = d[i]
        if tag == 1:
            ln = int.from_bytes(d[i + 1:i + 3], 'big'); text = d[i + 3:i + 3 + ln]
            for a, b in JETIFY: text = text.replace(a, b)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text; i += 3 + ln
        else:
            out += d[i:i + 1 + size[tag]]; i += 1 + size[tag]
        k += 2 if tag in (5, 6) else 1
    open(path, 'wb').write(bytes(out + d[i:]))
JETIFIED = ('com.yalantis', 'com.alibaba.android.arouter')   # uCrop, ARouter; their res XML gets the same names (section 2)
for lib in JETIFIED:
    for r, _, fs in os.walk(os.path.join(T, 'classes', *lib.split('.'))):
        for f in fs:
            if f.endswith('.class'): jetify(os.path.join(r, f))
with open(os.path.join(T, 'aar-classes.txt'), 'w') as f: f.write('\n'.join(extracted))
for a in test_aars: extract_classes(a, os.path.join(T, 'test-classes'))

# --- 2. filtered library res
known_cache = os.path.join(T, 'framework-attrs.txt')
if not os.path.exists(known_cache):
    dump = subprocess.run([AAPT, 'dump', 'resources', FW], capture_output=True, text=True).stdout
    attrs = sorted(set(re.findall(r'android:attr/(\w+)', dump)))
    open(known_cache, 'w').write('\n'.join(attrs))
known = set(open(known_cache).read().split())
ver = re.compile(r'-v(\d+)(?:$|-)')
dropped = {}
lib_res, pkgs = [], []
styleable_attrs = {}     # styleable -> [attr names as written, e.g. 'android:color', 'alpha'] (union over all AARs)
def record_styleables(txt):
    for m in re.finditer(r'<declare-styleable\s+name="([^"]+)"[^>]*>(.*?)</declare-styleable>', txt, re.S):
        lst = styleable_attrs.setdefault(m.group(1), [])
        for a in re.findall(r'<attr\b[^>]*?\bname="([^"]+)"', m.group(2)):
            if a not in lst: lst.append(a)
def fix_xml(txt, macros):
    record_styleables(txt)
    # aapt2-only syntax that aapt 1 rejects
    txt = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
    txt = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', txt)
    txt = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', txt, flags=re.S)
    for _ in range(3):
        if '@macro/' not in txt: break
        txt = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), txt)
    # <attr format="float" name="android:alpha"/>: a framework attr may not be given a format again
    txt = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), txt)
    # attributes that framework-res of API MAX_API does not know
    bad = {x for x in re.findall(r'name="android:(\w+)"', txt) + re.findall(r'\sandroid:(\w+)\s*=', txt) if x not in known}
    for x in bad:
        dropped[x] = dropped.get(x, 0) + 1
        q = re.escape(x)
        txt = re.sub(r'<item\s+name="android:%s"[^>]*?(/>|>.*?</item>)' % q, '', txt, flags=re.S)
        txt = re.sub(r'<attr\s+name="android:%s"[^>]*?(/>|>.*?</attr>)' % q, '', txt, flags=re.S)
        txt = re.sub(r'\s+android:%s\s*=\s*"[^"]*"' % q, '', txt)
    return txt
for a in main_aars + test_aars:
    nm = os.path.basename(a)[:-4]
    with zipfile.ZipFile(a) as z:
        man = z.read('AndroidManifest.xml').decode('utf-8')
        pkgs.append(re.search(r'package="([^"]+)"', man).group(1)); jet = pkgs[-1].startswith(JETIFIED)
        entries = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not entries: continue
        macros = {}
        for n in entries:
            if n.startswith('res/values') and n.endswith('.xml'):
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', z.read(n).decode('utf-8'), re.S):
                    macros[m.group(1)] = m.group(2).strip()
        dest = os.path.join(out_aapt, 'lib-res', nm)
        for n in entries:
            folder = n.split('/')[1]
            m = ver.search(folder)
            if m and int(m.group(1)) > MAX_API: continue
            data = z.read(n)
            if n.endswith('.xml'):
                data = fix_xml(data.decode('utf-8'), macros)
                for x, y in JETIFY if jet else (): data = data.replace(x.decode().replace('/', '.'), y.decode().replace('/', '.'))
                data = data.encode('utf-8')
            p = os.path.join(dest, n); os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'wb').write(data)
        lib_res.append(os.path.join(dest, 'res'))
if dropped: print('[android_prep] dropped android attrs unknown to API %d: %s' % (MAX_API, ', '.join(f'{k}({v})' for k, v in sorted(dropped.items()))))

# --- 3. aapt2 (Debian's aapt package ships aapt2 2.19 too; aapt 1 can't: it requires attr = type 0x01)
from concurrent.futures import ThreadPoolExecutor
hand = {}
for sd in ('src/main/java', 'src/main/kotlin'):
    root = os.path.join(base, sd)
    for d, _, fs in os.walk(root):
        if 'R.java' in fs:
            src = open(os.path.join(d, 'R.java'), encoding='utf-8').read()
            m = re.search(r'package\s+([\w.]+)', src)
            if m: hand[m.group(1)] = src
def fields(src):
    res, cur = {}, None
    for line in src.splitlines():
        c = re.search(r'^\s*public\s+static\s+final\s+class\s+(\w+)', line)
        if c: cur = c.group(1)
        f = re.search(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+)\s*;', line)
        if f and cur and cur != 'styleable': res[(cur, f.group(1))] = int(f.group(2), 0)
    return res
# stable ids: the union of the hand-written R classes' ids (they agree: checked by tools/check_r_ids.py)
stable = {}
for pkg, src in hand.items(): stable.update(fields(src))
with open(os.path.join(out_aapt, 'stable-ids.txt'), 'w') as f:
    for (t, n), v in sorted(stable.items(), key=lambda kv: kv[1]):
        f.write(f'{app_pkg}:{t}/{n} = 0x{v:08x}\n')
extra = sorted(set(p for p in pkgs if p != app_pkg))
app_res = os.path.join(base, 'src/main/res')
assets = os.path.join(base, 'src/main/assets')
if not os.path.isdir(assets): assets = os.path.join(out_aapt, 'assets'); os.makedirs(assets, exist_ok=True)
comp = os.path.join(out_aapt, 'compiled'); os.makedirs(comp)
units = [(os.path.basename(os.path.dirname(r)), r) for r in lib_res]
if os.path.isdir(app_res): units.append(('app', app_res))
def compile_unit(u):
    nm, d = u; z = os.path.join(comp, nm + '.zip')
    r = subprocess.run([AAPT2, 'compile', '--no-crunch', '--dir', d, '-o', z], capture_output=True, text=True)
    return nm, z, r
errors, zips = [], {}
with ThreadPoolExecutor(max_workers=os.cpu_count() or 4) as ex:
    for nm, z, r in ex.map(compile_unit, units):
        if r.returncode != 0: errors.append(f'== aapt2 compile {nm}\n{r.stdout}{r.stderr}')
        zips[nm] = z
if errors:
    open(os.path.join(out_aapt, 'aapt.log'), 'w').write('\n'.join(errors))
    sys.stderr.write('\n'.join(errors)[-8000:]); sys.exit('[android_prep] aapt2 compile failed, see target/aapt/aapt.log')
cmd = [AAPT2, 'link', '--auto-add-overlay', '--no-version-vectors', '-I', FW,
       '--manifest', os.path.join(base, 'src/main/AndroidManifest.xml'), '--java', gen,
       '-o', os.path.join(out_aapt, 'resources.ap_'), '-A', assets,
       '--stable-ids', os.path.join(out_aapt, 'stable-ids.txt'), '--emit-ids', os.path.join(out_aapt, 'emitted-ids.txt')]
if extra: cmd += ['--extra-packages', ':'.join(extra)]
# overlays: later -R wins; libraries first, the app last
for nm, _ in units: cmd += ['-R', zips[nm]]
open(os.path.join(out_aapt, 'aapt-cmd.txt'), 'w').write(' '.join(cmd))
r = subprocess.run(cmd, capture_output=True, text=True)
open(os.path.join(out_aapt, 'aapt.log'), 'w').write(r.stdout + r.stderr)
if r.returncode != 0:
    sys.stderr.write(r.stderr[-8000:]); sys.exit('[android_prep] aapt2 link failed, see target/aapt/aapt.log')

# put dropped android:X styleable entries back (ids of the runtime platform, android-all's android.R$attr)
def runtime_attr_ids():
    cache = os.path.join(T, 'android-all-attrs.txt')
    if not os.path.exists(cache):
        if not ANDROID_ALL or not os.path.exists(ANDROID_ALL): return {}
        out = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$attr'], capture_output=True, text=True).stdout
        open(cache, 'w').write('\n'.join(f'{n} {v}' for n, v in re.findall(r'static final int (\w+) = (-?\d+);', out)))
    return {l.split()[0]: int(l.split()[1]) for l in open(cache).read().splitlines() if l.strip()}
missing = {}   # styleable -> [(attr, id)]
rt_ids = runtime_attr_ids() if any(a.startswith('android:') and a[8:] not in known for l in styleable_attrs.values() for a in l) else {}
for st, lst in styleable_attrs.items():
    for a in lst:
        if a.startswith('android:') and a[8:] not in known:
            if a[8:] in rt_ids: missing.setdefault(st, []).append((a, rt_ids[a[8:]]))
            else: print(f'[android_prep] WARNING: {st}_{a.replace(":", "_")} left out: android:{a[8:]} unknown to ANDROID_ALL_JAR too')
def fname(st, a): return re.sub(r'[.:]', '_', st) + '_' + re.sub(r'[.:]', '_', a)
def patch_r(path):
    src = open(path, encoding='utf-8').read(); n0 = src
    for st, adds in missing.items():
        sn = re.sub(r'[.:]', '_', st)
        m = re.search(r'(public static (?:final )?int\[\] %s\s*=\s*\{)([^}]*)(\};)' % re.escape(sn), src)
        if not m or fname(st, adds[0][0]) + '=' in src.replace(' ', ''): continue
        old = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]
        new = sorted(set(old) | {i for _, i in adds})
        pos = {v: k for k, v in enumerate(new)}
        body = '\n      ' + ', '.join(f'0x{v:08x}' for v in new) + '\n    '
        tail = ''.join(f'\n    public static final int {fname(st, a)}={pos[i]};' for a, i in adds)
        src = src[:m.start()] + m.group(1) + body + m.group(3) + tail + src[m.end():]
        for a in styleable_attrs[st]:   # renumber the existing index fields of this styleable
            src = re.sub(r'(public static (?:final )?int %s\s*=\s*)(\d+);' % re.escape(fname(st, a)),
                         lambda fm: f'{fm.group(1)}{pos[old[int(fm.group(2))]]};' if int(fm.group(2)) < len(old) and (fname(st, a) + '=' not in tail.replace(' ', '')) else fm.group(0), src)
    if src != n0: open(path, 'w', encoding='utf-8').write(src); return 1
    return 0
if missing:
    n = sum(patch_r(os.path.join(r, f)) for r, _, fs in os.walk(gen) for f in fs if f == 'R.java')
    print('[android_prep] styleable entries restored with runtime ids: %s in %d R classes' % (
        ', '.join(f'{fname(st, a)}=0x{i:08x}' for st, l in sorted(missing.items()) for a, i in l), n))

# hand-written R.java packages win; keep aapt's version aside and compare ids
report, bad, same, absent = [], 0, 0, 0
app_r = os.path.join(gen, *app_pkg.split('.'), 'R.java')
gen_fields = fields(open(app_r).read()) if os.path.exists(app_r) else None
for pkg, src in sorted(hand.items()):
    gp = os.path.join(gen, *pkg.split('.'), 'R.java')
    if os.path.exists(gp):
        sh = os.path.join(out_aapt, 'shadowed-R', *pkg.split('.')); os.makedirs(sh, exist_ok=True)
        shutil.move(gp, os.path.join(sh, 'R.java'))
    if gen_fields is None: continue
    for (t, n), v in sorted(fields(src).items()):
        g = gen_fields.get((t, n))
        if g == v: same += 1
        elif g is None: absent += 1
        if g != v:
            bad += g is not None; report.append(f'{pkg}.R.{t}.{n}: hand-written 0x{v:08x}, aapt ' + (f'0x{g:08x}' if g is not None else 'absent'))
open(os.path.join(out_aapt, 'id-check.txt'), 'w').write('\n'.join(report) + '\n')
print(f'[android_prep] aapt OK: {len(lib_res)} AAR res folders, R for {len(extra)} library packages; '
      f'hand-written R fields: {same} same id in aapt, {bad} DIFFERENT, {absent} not defined by any res (target/aapt/id-check.txt)')
for l in [l for l in report if 'absent' not in l][:20]: print('  ' + l)

# --- 4. Robolectric config (binary resources)
cfgd = os.path.join(T, 'test-classes', 'com', 'android', 'tools'); os.makedirs(cfgd, exist_ok=True)
with open(os.path.join(cfgd, 'test_config.properties'), 'w') as f:
    f.write(f'android_merged_manifest={os.path.join(base, "src/main/AndroidManifest.xml")}\n'
            f'android_merged_assets={assets}\n'
            f'android_resource_apk={os.path.join(out_aapt, "resources.ap_")}\n'
            f'android_custom_package={app_pkg}\n')
open(stamp_file, 'w').write(stamp)
