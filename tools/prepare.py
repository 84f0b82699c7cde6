#!/usr/bin/env python3
"""The Android steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources.

  prepare.py <basedir>
  in : target/aars-main.txt       .aar files in compile/provided scope  } maven-dependency-plugin build-classpath,
       target/aars-all.txt        .aar files in every scope             } includeTypes=aar
  out: target/classes/...         classes.jar + libs/*.jar of the main AARs, unzipped (kotlinc, javac, surefire see them)
       target/test-classes/...    the same for test-only AARs (Robolectric's androidx.test:monitor, espresso-idling-resource)
       target/aar/<name>/         unpacked AARs;  target/aar-res/<name>/  their res/, rewritten for aapt1 (fixres.py)
       target/generated-sources/r R.java for the app and every library package (aapt -m -J, then fixr.py)
       target/app.ap_             compiled resources + binary manifest (aapt -F)
       target/test-classes/com/android/tools/test_config.properties   what Robolectric reads
       target/test-tls-*.p12      self-signed server key + trust store for the https check
       target/app-src/...          symlinks to the files of src/main/java that tools/sources.txt lists (the part in the build)
"""
import glob, os, shutil, subprocess, sys, time, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.abspath(sys.argv[1])
T = os.path.join(BASE, 'target')
TOOLS = os.path.join(BASE, 'tools')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
APP_ASSETS = os.path.join(BASE, 'src/main/assets')
GEN = os.path.join(T, 'generated-sources/r')
AP = os.path.join(T, 'app.ap_')
t0 = time.time()


def log(msg):
    print(f'[prepare {time.time() - t0:5.1f}s] {msg}', flush=True)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit(f'FAILED ({r.returncode}): {" ".join(cmd)}\n{r.stdout}\n{r.stderr}')
    return r.stdout


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class') \
                    or n.startswith('META-INF/versions/'):
                continue
            z.extract(n, dest)


# ---- 0. the listed part of src/main/java -> target/app-src (symlinks; one path or glob a line) --------
SRC = os.path.join(BASE, 'src/main/java')
STAGE_SRC = os.path.join(T, 'app-src')
shutil.rmtree(STAGE_SRC, ignore_errors=True)
n = 0
for line in open(os.path.join(TOOLS, 'sources.txt')):
    line = line.split('#')[0].strip()
    if not line:
        continue
    hits = glob.glob(os.path.join(SRC, line), recursive=True)
    if not hits:
        sys.exit(f'tools/sources.txt: nothing matches {line}')
    for h in hits:
        for f in ([h] if os.path.isfile(h) else
                  [os.path.join(r, x) for r, _, fs in os.walk(h) for x in fs]):
            if not f.endswith(('.kt', '.java')):
                continue
            dst = os.path.join(STAGE_SRC, os.path.relpath(f, SRC))
            if not os.path.exists(dst):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(f, dst)
                n += 1
log(f'{n} source files listed')


# ---- 1. unpack AARs; their jars into target/classes (main) or target/test-classes (test-only) ---
def read_list(f):
    return [p for p in open(os.path.join(T, f)).read().strip().split(os.pathsep) if p]


main_aars = read_list('aars-main.txt')
test_aars = [a for a in read_list('aars-all.txt') if a not in main_aars]
libs = []  # main AARs: (name, dir, pom beside the .aar in the local repository)
for aar in main_aars + test_aars:
    classes = os.path.join(T, 'classes' if aar in main_aars else 'test-classes')
    os.makedirs(classes, exist_ok=True)
    name = os.path.basename(aar)[:-4]
    d = os.path.join(T, 'aar', name)
    stamp = os.path.join(d, '.unpacked')
    if newer(aar, stamp) or not os.path.exists(os.path.join(classes, '.aar-' + name)):
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = ['classes.jar']
        if os.path.isdir(os.path.join(d, 'libs')):  # e.g. emoji2's libs/repackaged.jar
            jars += ['libs/' + f for f in sorted(os.listdir(os.path.join(d, 'libs'))) if f.endswith('.jar')]
        for j in jars:
            if os.path.exists(os.path.join(d, j)):
                unzip_classes(os.path.join(d, j), classes)
        open(stamp, 'w').close()
        open(os.path.join(classes, '.aar-' + name), 'w').close()
    if aar in main_aars:
        libs.append((name, d, aar[:-4] + '.pom'))
log(f'{len(main_aars)} main AARs -> target/classes, {len(test_aars)} test AARs -> target/test-classes')

# ---- 2. order libraries dependents-first (aapt1: the first -S that defines a resource wins) ------
ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
poms = {name: ET.parse(pom).getroot() for name, _, pom in libs}
by_ga = {f"{r.findtext('m:groupId', namespaces=ns) or r.findtext('m:parent/m:groupId', namespaces=ns)}:"
         f"{r.findtext('m:artifactId', namespaces=ns)}": name for name, r in poms.items()}
deps = {}
for name, r in poms.items():
    deps[name] = [by_ga[ga] for ga in (f"{d.findtext('m:groupId', namespaces=ns)}:{d.findtext('m:artifactId', namespaces=ns)}"
                                       for d in r.findall('m:dependencies/m:dependency', ns)) if ga in by_ga]
order, seen = [], set()


def visit(n):
    if n in seen:
        return
    seen.add(n)
    for m in sorted(deps[n]):
        visit(m)
    order.append(n)


for n in sorted(deps):
    visit(n)
order.reverse()  # post-order reversed = every library before the libraries it depends on

# ---- 3. stage res for aapt1; collect library packages that get an R class -----------------------
res_dirs, packages = [], []
for name in order:
    d = os.path.join(T, 'aar', name)
    res = os.path.join(d, 'res')
    if os.path.isdir(res) and any(os.scandir(res)):
        staged = os.path.join(T, 'aar-res', name)
        if newer(os.path.join(d, '.unpacked'), staged + '.staged'):
            run([sys.executable, os.path.join(TOOLS, 'fixres.py'), res, staged])
            open(staged + '.staged', 'w').close()
        res_dirs.append(staged)
    rtxt = os.path.join(d, 'R.txt')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        pkg = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        if pkg and pkg not in packages:
            packages.append(pkg)
app_pkg = ET.parse(MANIFEST).getroot().get('package')
# com/google/android/gms/maps/R.java ships with the app's sources: no second copy of that package
packages = [p for p in packages if p not in (app_pkg, 'com.google.android.gms.maps')]
log(f'{len(res_dirs)} res dirs staged, {len(packages)} library R packages')

# ---- 4. aapt package: R.java (all packages) + app.ap_ ------------------------------------------
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', APP_RES]
for r in res_dirs:
    cmd += ['-S', r]
if os.path.isdir(APP_ASSETS):
    cmd += ['-A', APP_ASSETS]
cmd += ['-I', FRAMEWORK, '-J', GEN, '--extra-packages', ':'.join(packages), '-F', AP]
cmd_file = os.path.join(T, 'aapt-cmd.txt')
inputs = [MANIFEST, os.path.join(T, 'aars-main.txt')] + [os.path.join(TOOLS, f) for f in ('fixres.py', 'fixr.py')]
for top in (APP_RES, APP_ASSETS):
    for root, dirs, files in os.walk(top):
        inputs += [root] + [os.path.join(root, f) for f in files]
up_to_date = os.path.exists(AP) and os.path.isdir(GEN) and os.path.exists(cmd_file) \
    and open(cmd_file).read() == ' '.join(cmd) + '\n' \
    and max(os.path.getmtime(i) for i in inputs) < os.path.getmtime(AP)
if up_to_date:
    log('aapt: up to date')
else:
    subprocess.run(['rm', '-rf', GEN, AP], check=True)
    os.makedirs(GEN)
    run(cmd)
    run([sys.executable, os.path.join(TOOLS, 'fixr.py'), GEN])
    with open(cmd_file, 'w') as f:
        f.write(' '.join(cmd) + '\n')
    log(f'aapt: {AP}, R.java in {sum(1 for _ in os.walk(GEN) for f in _[2] if f == "R.java")} packages')

# ---- 5. Robolectric "build system API" config -----------------------------------------------------
cfg_dir = os.path.join(T, 'test-classes/com/android/tools')
os.makedirs(cfg_dir, exist_ok=True)
with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
    f.write(f'android_merged_manifest={MANIFEST}\n'
            f'android_resource_apk={AP}\n'
            f'android_custom_package={app_pkg}\n')

# ---- 6. self-signed TLS material for the https check (server key store + client trust store) -----
srv, trust, crt = (os.path.join(T, n) for n in ('test-tls-server.p12', 'test-tls.p12', 'test-tls.crt'))
if not os.path.exists(trust):
    kt = ['keytool', '-storetype', 'PKCS12', '-storepass', 'changeit']
    run(kt + ['-genkeypair', '-keystore', srv, '-keypass', 'changeit', '-alias', 'server', '-keyalg', 'RSA',
              '-keysize', '2048', '-validity', '3650', '-dname', 'CN=localhost',
              '-ext', 'SAN=dns:localhost,dns:s3.amazonaws.com,dns:staging-orders-api.example,dns:cdn.company.example,ip:127.0.0.1'])
    run(kt + ['-exportcert', '-keystore', srv, '-alias', 'server', '-rfc', '-file', crt])
    run(kt + ['-importcert', '-noprompt', '-keystore', trust, '-alias', 'server', '-file', crt])
log('done')
