#!/usr/bin/env python3
"""The Android steps of the Maven build (run at generate-sources by exec-maven-plugin).

1. target/src-main: links to src/main/java without the files named in build/excluded.txt, and to stubs/.
2. Each AAR that maven-dependency-plugin copied to target/aar/{main,all}: classes.jar and libs/*.jar are unpacked
   into target/classes (test-only AARs into target/test-classes); res/, R.txt and the manifest are kept.
3. Library resources are rewritten so that Debian's aapt 1 (API 29) reads them; the app's are left as they are.
4. The app manifest is merged with every AAR manifest; aapt compiles the resources into target/resources.ap_ and
   writes com.ixtatia.kongdui.R; every library gets an R with its own symbols and the app's values.
5. Robolectric reads target/test-classes/com/android/tools/test_config.properties.
Usage: android.py <framework-res.apk>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
PACKAGE = "com.ixtatia.kongdui"
FRAMEWORK = sys.argv[1] if len(sys.argv) > 1 else "/usr/share/android-framework-res/framework-res.apk"
A = "{http://schemas.android.com/apk/res/android}"


def path(*p):
    return os.path.join(T, *p)


def fresh(d):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
    return d


def mirror_sources():
    excluded = set()
    with open(os.path.join(ROOT, "build", "excluded.txt")) as f:
        for line in f:
            line = line.split("#")[0].strip()
            if line:
                excluded.add(line)
    out = fresh(path("src-main"))
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for d, _, files in os.walk(top):
            for name in files:
                src = os.path.join(d, name)
                if os.path.relpath(src, ROOT) in excluded:
                    continue
                dest = os.path.join(out, os.path.relpath(src, top))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(src, dest)


def unpack_aars():
    """Returns [(name, folder)] of every AAR, main ones first."""
    main = sorted(os.listdir(path("aar", "main"))) if os.path.isdir(path("aar", "main")) else []
    every = sorted(os.listdir(path("aar", "all"))) if os.path.isdir(path("aar", "all")) else []
    result = []
    for name in main + [n for n in every if n not in main]:
        test_only = name not in main
        aar = path("aar", "main" if not test_only else "all", name)
        folder = path("aar-x", name[:-4])
        classes = path("test-classes" if test_only else "classes")
        stamp = os.path.join(folder, ".done")
        if not os.path.exists(stamp) or not os.path.isdir(classes):
            fresh(folder)
            os.makedirs(classes, exist_ok=True)
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        extract_jar(z.read(entry), classes)
                    elif not entry.endswith("/") and (entry.startswith(("res/", "assets/"))
                                                      or entry in ("R.txt", "AndroidManifest.xml")):
                        z.extract(entry, folder)
            open(stamp, "w").close()
        result.append((name[:-4], folder, test_only))
    return result


def extract_jar(data, classes):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        for entry in j.namelist():
            if entry.endswith("/") or entry.endswith("module-info.class") or entry.startswith("META-INF/versions/"):
                continue
            j.extract(entry, classes)


# ---- library resources for aapt 1 ----

def framework_names():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def rewrite_library_res(aars, known):
    macros = {}
    for _, folder, _ in aars:
        for d in glob_dirs(os.path.join(folder, "res"), "values"):
            for f in os.listdir(d):
                text = read(os.path.join(d, f))
                for m in re.finditer(r'<macro name="(\w+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    local_attrs = set()
    out_dirs = []
    root = fresh(path("res-lib"))
    for name, folder, _ in aars:
        res = os.path.join(folder, "res")
        if not os.path.isdir(res):
            continue
        dest_res = os.path.join(root, name)
        for d in sorted(os.listdir(res)):
            m = re.search(r"-v(\d+)(-|$)", d)
            if m and int(m.group(1)) >= 30:
                continue
            os.makedirs(os.path.join(dest_res, d), exist_ok=True)
            for f in os.listdir(os.path.join(res, d)):
                src = os.path.join(res, d, f)
                dest = os.path.join(dest_res, d, f)
                if not f.endswith(".xml"):
                    shutil.copyfile(src, dest)
                    continue
                text = read(src)
                text = re.sub(r"@macro/(\w+)", lambda mm: macros.get(mm.group(1), mm.group(0)), text)
                if d.startswith("values"):
                    text = rewrite_values(text, known, local_attrs)
                else:
                    text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'\sandroid:(\w+)\s*=\s*"[^"]*"',
                                  lambda mm: mm.group(0) if mm.group(1) in known else "", text)
                with open(dest, "w") as o:
                    o.write(text)
        out_dirs.append(dest_res)
    extra = os.path.join(root, "_local", "values")
    os.makedirs(extra)
    with open(os.path.join(extra, "android_attrs.xml"), "w") as o:
        o.write("<resources>\n%s</resources>\n" % "".join(
            '  <attr name="android_%s" format="float|integer|string|reference|color|boolean|dimension"/>\n' % a
            for a in sorted(local_attrs)))
    out_dirs.append(os.path.dirname(extra))
    return out_dirs


def rewrite_values(text, known, local_attrs):
    text = re.sub(r"<macro name=.*?</macro>", "", text, flags=re.S)

    def styleable_attr(m):
        attr, rest = m.group(2), re.sub(r'\s*format="[^"]*"', "", m.group(1) + " " + m.group(3)).strip()
        if attr not in known:
            local_attrs.add(attr)
        return '<attr name="android%s%s" %s' % (":" if attr in known else "_", attr, rest)
    text = re.sub(r'<attr ([^>]*?)name="android:(\w+)"([^>]*>)', styleable_attr, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>|<item name="android:(\w+)"[^>]*/>',
                  lambda m: m.group(0) if (m.group(1) or m.group(2)) in known else "", text, flags=re.S)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'<dimen name="(\w+)">([-\d.]+%p?)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    return text


def glob_dirs(res, prefix):
    if not os.path.isdir(res):
        return []
    return [os.path.join(res, d) for d in os.listdir(res) if d.startswith(prefix)]


def read(f):
    with open(f, encoding="utf-8") as i:
        return i.read()


# ---- manifest ----

def merge_manifests(aars):
    import xml.etree.ElementTree as ET
    ET.register_namespace("android", A[1:-1])
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    app = ET.parse(os.path.join(ROOT, "src/main/AndroidManifest.xml")).getroot()
    tools = "{http://schemas.android.com/tools}"
    application = app.find("application")
    seen = {(e.tag, e.get(A + "name")) for e in list(app) + list(application)}
    for _, folder, _ in aars:
        mf = os.path.join(folder, "AndroidManifest.xml")
        if not os.path.exists(mf):
            continue
        lib = ET.parse(mf).getroot()
        for parent, into in ((lib, app), (lib.find("application"), application)):
            if parent is None:
                continue
            for e in list(parent):
                if e.tag in ("application", "uses-sdk") or e.get(tools + "node") == "remove":
                    continue
                key = (e.tag, e.get(A + "name"))
                if key in seen:
                    # one component declared by several libraries (androidx.startup's provider): join their meta-data
                    first = next(x for x in into if (x.tag, x.get(A + "name")) == key)
                    names = {m.get(A + "name") for m in first}
                    first.extend(m for m in e if m.get(A + "name") not in names)
                    continue
                seen.add(key)
                into.append(e)
    for e in app.iter():
        for k in [k for k in e.attrib if k.startswith(tools)]:
            del e.attrib[k]
        for k, v in e.attrib.items():
            e.set(k, v.replace("${applicationId}", PACKAGE))
    out = path("AndroidManifest.xml")
    ET.ElementTree(app).write(out, encoding="utf-8", xml_declaration=True)
    return out


# ---- aapt and R ----

def run_aapt(manifest, lib_dirs):
    gen = path("src-main")
    symbols = fresh(path("r-txt"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen, "-F", path("resources.ap_"), "--output-text-symbols", symbols,
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in lib_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    return os.path.join(symbols, "R.txt")


def symbol_table(r_txt):
    table = {}
    for line in read(r_txt).splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_library_r(aars, app_table):
    import xml.etree.ElementTree as ET
    done = {PACKAGE}
    for _, folder, test_only in aars:
        r_txt = os.path.join(folder, "R.txt")
        mf = os.path.join(folder, "AndroidManifest.xml")
        if test_only or not os.path.exists(r_txt) or not os.path.exists(mf) or os.path.getsize(r_txt) == 0:
            continue
        package = ET.parse(mf).getroot().get("package")
        if not package or package in done:
            continue
        done.add(package)
        types = {}
        for line in read(r_txt).splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in app_table:
                types.setdefault(parts[1], {})[parts[2]] = app_table[(parts[1], parts[2])]
        write_r(package, types)


def write_r(package, types):
    lines = ["package %s;" % package, "", "public final class R {"]
    for t in sorted(types):
        lines.append("  public static final class %s {" % t)
        for name, (kind, value) in sorted(types[t].items()):
            lines.append("    public static final %s %s = %s;" % (kind, name, value))
        lines.append("  }")
    lines.append("}")
    d = path("src-main", *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as o:
        o.write("\n".join(lines) + "\n")


def robolectric_config(manifest):
    d = path("test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as o:
        o.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, path("resources.ap_"), PACKAGE))


def main():
    mirror_sources()
    aars = unpack_aars()
    lib_dirs = rewrite_library_res(aars, framework_names())
    manifest = merge_manifests(aars)
    app_table = symbol_table(run_aapt(manifest, lib_dirs))
    write_library_r(aars, app_table)
    robolectric_config(manifest)


if __name__ == "__main__":
    main()
