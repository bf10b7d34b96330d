#!/usr/bin/env python3
"""Flattens the Android dependency graph into pom.xml (between <!-- deps:begin --> and <!-- deps:end -->).

Maven can't resolve Gradle-published Android POMs (AAR deps without <type>, strict ranges, KMP roots),
so this walks the graph the way Gradle does: the highest version wins, roots are pinned, [x] counts as x,
a KMP root is lifted to its -android/-jvm artifact through its .module file. Each artifact is then declared
directly, with its type and no transitives. POMs and .module files are fetched with `mvn dependency:get`.
Run it only when tools/android-deps.txt changes; the build itself doesn't need it.
Usage: tools/resolve-deps.py tools/android-deps.txt pom.xml
"""
import concurrent.futures, json, os, re, subprocess, sys
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
SKIP = re.compile(r"^org\.jetbrains\.kotlin:kotlin-(stdlib.*|reflect|test.*|parcelize-runtime)$")
NS = "{http://maven.apache.org/POM/4.0.0}"


def path(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if not os.path.exists(p) and not os.path.exists(p + ".missing"):
        r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:{ext}",
                            "-Dtransitive=false"], capture_output=True, text=True)
        if r.returncode != 0:
            os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p + ".missing", "w").close()
    return p if os.path.exists(p) else None


def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r"[.\-]", v)]


def clean(v):
    if not v:
        return None
    m = re.match(r"^[\[(]([^,\])]*)", v)
    return (m.group(1) if m else v).strip() or None


def pom_info(g, a, v, depth=0):
    """(packaging, props, managed, deps) of a POM, parents merged."""
    p = fetch(g, a, v, "pom")
    if not p:
        return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    props, managed, packaging = {}, {}, t(root, "packaging") or "jar"
    par = root.find(NS + "parent")
    if par is not None and depth < 6:
        pi = pom_info(t(par, "groupId"), t(par, "artifactId"), t(par, "version"), depth + 1)
        if pi:
            props.update(pi[1]); managed.update(pi[2])
    props.update({"project.version": v, "project.groupId": g, "pom.version": v, "version": v})
    pe = root.find(NS + "properties")
    for e in (pe if pe is not None else []):
        props[e.tag.replace(NS, "")] = (e.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        managed[(sub(t(d, "groupId")), sub(t(d, "artifactId")))] = sub(t(d, "version"))
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        if t(d, "scope") in ("test", "provided", "system", "import") or t(d, "optional") == "true":
            continue
        dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
        dv = sub(t(d, "version")) or managed.get((dg, da))
        deps.append((dg, da, clean(dv), t(d, "type") or None))
    return packaging, props, managed, deps


def module_info(g, a, v):
    """(redirect, deps, constraints, ext) from a Gradle .module, or None."""
    p = fetch(g, a, v, "module")
    if not p:
        return None
    mod = json.load(open(p))
    best = None
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.usage") != "java-runtime" or at.get("org.gradle.category", "library") != "library":
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        score = {"androidJvm": 3, "jvm": 2, None: 1}.get(plat, 0)
        if "release" in var["name"].lower() or "android" in var["name"].lower():
            score += 1
        if score and (best is None or score > best[0]):
            best = (score, var)
    if not best:
        return None
    var = best[1]
    if "available-at" in var:
        r = var["available-at"]
        return (r["group"], r["module"], r["version"]), [], [], None
    ver = lambda d: clean(d.get("version", {}).get("strictly") or d.get("version", {}).get("requires"))
    deps = [(d["group"], d["module"], ver(d)) for d in var.get("dependencies", [])]
    cons = [(d["group"], d["module"], ver(d)) for d in var.get("dependencyConstraints", [])]
    files = [f["url"] for f in var.get("files", [])]
    ext = "aar" if any(u.endswith(".aar") for u in files) else ("jar" if files else "pom")
    return None, deps, cons, ext


def main():
    roots_file, pom_file = sys.argv[1], sys.argv[2]
    roots, forced = [], {}
    for line in open(roots_file):
        line = line.split("#")[0].strip()
        if line:
            g, a, v, *ty = line.split(":")
            roots.append((g, a, v)); forced[(g, a)] = (v, ty[0] if ty else None)
    chosen, types, info, constraints = {}, {}, {}, {}
    pending = list(roots)
    while pending:
        batch = {}
        for g, a, v in pending:
            if SKIP.match(f"{g}:{a}") or not v:
                continue
            if (g, a) in forced:
                v = forced[(g, a)][0]
            cur = chosen.get((g, a))
            if cur and vkey(cur) >= vkey(v):
                continue
            chosen[(g, a)] = v
            batch[(g, a, v)] = None
        pending = []
        with concurrent.futures.ThreadPoolExecutor(8) as ex:
            res = dict(zip(batch, ex.map(lambda k: (module_info(*k), pom_info(*k)), batch)))
        for (g, a, v), (mi, pi) in res.items():
            if chosen.get((g, a)) != v:
                continue
            if mi and mi[0]:
                types[(g, a)] = "lifted"
                pending.append(mi[0])
                continue
            if pi is None and mi is None:
                print(f"not served: {g}:{a}:{v}", file=sys.stderr)
                types[(g, a)] = "missing"
                continue
            if mi:
                deps, cons, ext = mi[1], mi[2], mi[3]
            else:
                deps, cons = [(d[0], d[1], d[2]) for d in pi[3]], []
                ext = {"bundle": "jar", "aar": "aar", "pom": "pom"}.get(pi[0], "jar")
                for d in pi[3]:
                    if d[3] == "aar":
                        types.setdefault((d[0], d[1]), "aar")
            types[(g, a)] = forced.get((g, a), (None, None))[1] or ext
            for cg, ca, cv in cons:
                if cv and vkey(cv) > vkey(constraints.get((cg, ca), "0")):
                    constraints[(cg, ca)] = cv
            pending += [d for d in deps if d[2]]
        for (g, a), cv in constraints.items():
            if (g, a) in chosen and vkey(cv) > vkey(chosen[(g, a)]) and (g, a) not in forced:
                pending.append((g, a, cv))
    out = []
    for (g, a), v in sorted(chosen.items()):
        ty = types.get((g, a))
        if ty in ("lifted", "missing", "pom", None):
            continue
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"{'<type>aar</type>' if ty == 'aar' else ''}<exclusions><exclusion><groupId>*</groupId>"
                   f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    text = open(pom_file).read()
    text = re.sub(r"(<!-- deps:begin -->\n).*?(\s*<!-- deps:end -->)",
                  lambda m: m.group(1) + "\n".join(out) + m.group(2), text, flags=re.S)
    open(pom_file, "w").write(text)
    print(f"{len(out)} artifacts written", file=sys.stderr)


main()
