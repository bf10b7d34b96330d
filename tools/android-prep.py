#!/usr/bin/env python3
"""Build step (generate-sources): makes the Android parts that Maven can't.

1. Explodes every AAR in target/aars and unpacks its classes into target/classes (the class path of both
   compilers and of the tests).
2. Rewrites the libraries' res/ and a copy of src/main/res into what Debian's aapt v1 accepts (fix_res).
3. Runs aapt (on the app manifest plus the libraries' Firebase registrars): R.java for the app and for every library package, and target/resources.ap_ for Robolectric.
4. Lays out target/src: links to the sources of src/main/java that are in the build, i.e. all but those
   listed in out-of-build.txt.
Usage: tools/android-prep.py BASEDIR TARGET FRAMEWORK_RES_APK
"""
import os, re, shutil, subprocess, sys, zipfile

base, target, framework = sys.argv[1:4]
aars, exploded = os.path.join(target, "aars"), os.path.join(target, "aar-exploded")
classes = os.path.join(target, "classes")
# Library res left out of the merge: exoplayer-ui 2.14 defines the same attrs as media3-ui with other
# formats, which aapt rejects; its views read the same-named styleables that media3-ui brings.
SKIP_RES = ("com.google.android.exoplayer.exoplayer-ui-",)
STAMP = "3"  # bump when fix_res or the unpacking changes, so exploded AARs are rewritten again
APP_PACKAGES = ["com.valbelia", "com.valbelia.stretchit.core_ui", "com.valbelia.stretchit.core_lib",
                "org.stretchtogether.shared"]


def known_android_attrs():
    cache = os.path.join(target, "android-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def vnum(dirname):
    m = re.search(r"-v(\d+)(?:-|$)", dirname)
    return int(m.group(1)) if m else 0


def fix_res(res, attrs):
    """Rewrites a res/ dir in place for aapt v1 (see the README's notes on the build)."""
    for d in os.listdir(res):
        if vnum(d) > 29:
            shutil.rmtree(os.path.join(res, d))
    macros, plus_ids, declared = {}, set(), set()
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        text = orig = open(f, encoding="utf-8").read()
        if macros:
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
            text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:\w+")', r"<attr \1", text)
        text = re.sub(r'(<attr name="android:\w+") format="[^"]*"', r"\1", text)
        unknown = lambda n: n not in attrs
        text = re.sub(r'<attr name="android:(\w+)"(\s*/>|>.*?</attr>)',
                      lambda m: f'<attr name="android_{m.group(1)}"/>' if unknown(m.group(1)) else m.group(0),
                      text, flags=re.S)
        text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                      lambda m: "" if unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: "" if unknown(m.group(1)) else m.group(0), text)
        plus_ids.update(re.findall(r"@\+id/(\w+)", text))
        declared.update(re.findall(r'<item type="id" name="(\w+)"', text))
        declared.update(re.findall(r'<item name="(\w+)" type="id"', text))
        if text != orig:
            open(f, "w", encoding="utf-8").write(text)
    ids = sorted(plus_ids - declared)
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_plus_ids.xml"), "w") as out:
            out.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in ids) + "</resources>\n")


def explode():
    """Unpacks each AAR (once) and returns [(package, res dir or None, R.txt symbols or None)]."""
    libs = []
    os.makedirs(exploded, exist_ok=True)
    attrs = known_android_attrs()
    for aar in sorted(os.listdir(aars)):
        if not aar.endswith(".aar"):
            continue
        dest = os.path.join(exploded, aar[:-4])
        done = os.path.join(dest, ".done")
        if not os.path.exists(done) or open(done).read() != STAMP:
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, aar)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libdir = os.path.join(dest, "libs")
            jars += [os.path.join(libdir, j) for j in os.listdir(libdir)] if os.path.isdir(libdir) else []
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/versions/")
                                               and not n.endswith(".kotlin_module")])
                        # Module files share names across AARs (lib_release...): keep each under its AAR's name.
                        for n in z.namelist():
                            if n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                                os.makedirs(os.path.join(classes, "META-INF"), exist_ok=True)
                                with open(os.path.join(classes, "META-INF", aar[:-4] + "-" + os.path.basename(n)), "wb") as f:
                                    f.write(z.read(n))
            if os.path.isdir(os.path.join(dest, "res")):
                fix_res(os.path.join(dest, "res"), attrs)
            open(done, "w").write(STAMP)
        man = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = re.search(r'package="([^"]+)"', man).group(1)
        res = os.path.join(dest, "res")
        keep = os.path.isdir(res) and os.listdir(res) and not aar.startswith(SKIP_RES)
        rtxt = os.path.join(dest, "R.txt")
        symbols = frozenset((w[1], w[2]) for w in (l.split() for l in open(rtxt)) if len(w) > 2) if os.path.exists(rtxt) else None
        libs.append((pkg, res if keep else None, symbols))
    return libs


def aapt(libs):
    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(base, "src/main/res"), app_res)
    fix_res(app_res, known_android_attrs())
    compat = os.path.join(target, "compat-res", "values")
    os.makedirs(compat, exist_ok=True)
    open(os.path.join(compat, "compat_attrs.xml"), "w").write(
        '<resources>\n<attr name="android_lStar" format="float"/>\n</resources>\n')
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # Robolectric reads only this manifest: Firebase's component registrars (ComponentDiscoveryService meta-data
    # in the libraries' manifests) are merged into it, as the manifest merger would.
    metas = sorted({m for d in os.listdir(exploded) if os.path.exists(os.path.join(exploded, d, "AndroidManifest.xml"))
                    for s in re.findall(r'<service\s+android:name="com\.google\.firebase\.components\.ComponentDiscoveryService".*?</service>',
                                        open(os.path.join(exploded, d, "AndroidManifest.xml"), encoding="utf-8").read(), re.S)
                    for m in re.findall(r"<meta-data.*?/>", s, re.S)})
    manifest = os.path.join(target, "AndroidManifest.xml")
    open(manifest, "w", encoding="utf-8").write(open(os.path.join(base, "src/main/AndroidManifest.xml"), encoding="utf-8").read().replace(
        "</application>", '<service android:name="com.google.firebase.components.ComponentDiscoveryService" android:exported="false">'
        + "".join(metas) + "</service>\n    </application>"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", app_res]
    for _, res, _ in libs:
        if res:
            cmd += ["-S", res]
    cmd += ["-S", os.path.dirname(compat), "-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)
    (r_java,) = [os.path.join(dp, f) for dp, _, fs in os.walk(gen) for f in fs if f == "R.java"]
    text = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(r_java).read(), flags=re.S)
    text = re.sub(r"\n\s*\n", "\n", text)
    app_pkg = re.search(r"package ([\w.]+);", text).group(1)
    open(r_java, "w").write(text)
    # Each library's R holds just the symbols its R.txt names (javac then reads far fewer constants); the
    # app's other packages get the whole R.
    blocks = {m.group(1): m.group(2) for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S)}
    fields = {t: re.findall(r"(\s*public static (?:final )?int(?:\[\])? (\w+)\s*=.*?;)", b, re.S) for t, b in blocks.items()}
    packages = dict.fromkeys(APP_PACKAGES)  # None: the whole R
    for pkg, _, symbols in libs:
        known = pkg not in packages or packages[pkg] is not None
        packages[pkg] = packages.get(pkg, frozenset()) | symbols if symbols is not None and known else None
    for pkg, symbols in sorted(packages.items()):
        if pkg == app_pkg:
            continue
        body = text.replace(f"package {app_pkg};", f"package {pkg};", 1)
        if symbols is not None:
            body = f"package {pkg};\npublic final class R {{\n" + "".join(
                f"    public static final class {t} {{" + "".join(f for f, n in fs if (t, n) in symbols) + "\n    }\n"
                for t, fs in fields.items() if any((t, n) in symbols for _, n in fs)) + "}\n"
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w").write(body)


def sources():
    src = os.path.join(base, "src/main/java")
    out = set()
    for line in open(os.path.join(base, "out-of-build.txt"), encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            out.add(line)
    tree = os.path.join(target, "src")
    shutil.rmtree(tree, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel not in out and f.endswith((".kt", ".java")):
                dest = os.path.join(tree, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(os.path.join(dp, f), dest)


def test_config():
    d = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        f"android_resource_apk={os.path.abspath(os.path.join(target, 'resources.ap_'))}\n")


aapt(explode())
sources()
test_config()
