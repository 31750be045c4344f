#!/usr/bin/env python3
"""Prepares the Android parts that Maven cannot: run from the project root by the pom (generate-sources).

1. Unzips each AAR that Maven copied to target/aars (and target/aars-test), jetifying the ones still built on
   the old support library, and puts their classes on the class path (target/classes, test AARs in target/test-classes).
2. Compiles src/main/res with the AARs' res through Debian's aapt (v1), after the fixes aapt v1 needs,
   into target/resources.ap_ and compiled R classes for the app, com.pelvezo.common, com.pelvezo.resource and each library.
3. Writes com/android/tools/test_config.properties, where Robolectric looks for the packaged resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
JETIFY = ("refresh-", "arouter-api")
EXTRA_PACKAGES = ["com.pelvezo.common", "com.pelvezo.resource"]
COMPILER = os.path.join(T, "repo", "com", "lorsario", "build", "arouter-compiler-androidx", "1.5.2", "arouter-compiler-androidx-1.5.2")


def sh(*cmd):
    run = subprocess.run(cmd, stderr=subprocess.PIPE, text=True)
    sys.stderr.write("".join(l for l in run.stderr.splitlines(True) if "ResourceType W" not in l))
    if run.returncode:
        sys.exit("failed: " + " ".join(cmd[:2]))


def newest(paths):
    """The latest change below paths: a folder's time counts too, so that a file taken away is seen."""
    files = [f for p in paths for f in [p] + glob.glob(os.path.join(p, "**"), recursive=True) if os.path.exists(f)]
    times = [os.path.getmtime(f) for f in files]
    return max(times, default=0)


def jetify():
    """One jetifier run for all that lacks its jetified copy: the AARs still built on the old support library
    (into target/jetified) and ARouter's route compiler, whose RouteProcessor knows fragments only as
    android.support.v4.app.Fragment: jetified, it knows androidx's."""
    pairs = [(a, os.path.join(T, "jetified", os.path.basename(a)))
             for a in glob.glob(os.path.join(T, "aars", "*.aar")) if os.path.basename(a).startswith(JETIFY)]
    pairs.append((os.path.join(T, "processor", "arouter-compiler-1.5.2.jar"), COMPILER + ".jar"))
    todo = [(src, dst) for src, dst in pairs if not os.path.exists(dst)]
    if todo:
        for _, dst in todo:
            os.makedirs(os.path.dirname(dst), exist_ok=True)
        sh("java", "-cp", os.path.join(T, "jetifier", "*"), os.path.join(ROOT, "build", "Jetify.java"), *[f for pair in todo for f in pair])


def unpack(aar_dir, classes_dir, stamp):
    if os.path.exists(stamp) and os.path.getmtime(stamp) > newest([aar_dir]):
        return
    out = os.path.join(T, "aar")
    skip = {os.path.basename(a) for a in glob.glob(os.path.join(T, "aars", "*.aar"))} if aar_dir.endswith("-test") else set()
    aars = sorted(a for a in glob.glob(os.path.join(aar_dir, "*.aar")) if os.path.basename(a) not in skip)
    aars = [os.path.join(T, "jetified", os.path.basename(a)) if os.path.basename(a).startswith(JETIFY) else a for a in aars]
    for a in aars:
        d = os.path.join(out, os.path.basename(a)[:-4])
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(a) as z:
            z.extractall(d)
        for jar in [os.path.join(d, "classes.jar")] + glob.glob(os.path.join(d, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
    open(stamp, "w").close()


def route_compiler():
    """The jetified route compiler laid out as a Maven repository (target/repo) for kapt's annotationProcessorPaths."""
    if os.path.exists(COMPILER + ".pom"):
        return
    pom = open(os.path.join(T, "processor", "arouter-compiler-1.5.2.pom"), encoding="utf-8").read()
    pom = pom.replace("<groupId>com.alibaba</groupId>\n  <artifactId>arouter-compiler</artifactId>",
                      "<groupId>com.lorsario.build</groupId>\n  <artifactId>arouter-compiler-androidx</artifactId>", 1)
    open(COMPILER + ".pom", "w", encoding="utf-8").write(pom)


def fixed_res(name, res):
    """A copy of one AAR's res/ that aapt v1 accepts."""
    dst = os.path.join(T, "aar-res", name)
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(res, dst, ignore=shutil.ignore_patterns("*-v30", "*-v31", "*-v33", "*-v34"))
    files = glob.glob(os.path.join(dst, "**", "*.xml"), recursive=True)
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
        if os.path.basename(os.path.dirname(f)).startswith("values"):
            new = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', new)
            new = re.sub(r"<id (name=\"[^\"]+\")\s*>\s*</id>", r'<item type="id" \1/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
    return dst


def lstar_package():
    """An extra framework package declaring android:attr/lStar, which API 29's framework-res lacks."""
    d = os.path.join(T, "lstar")
    apk = os.path.join(d, "lstar.apk")
    if os.path.exists(apk):
        return apk
    os.makedirs(os.path.join(d, "res", "values"), exist_ok=True)
    open(os.path.join(d, "AndroidManifest.xml"), "w").write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, "res", "values", "public.xml"), "w").write(
        '<resources>\n<attr name="lStar" format="float"/>\n<public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    sh("aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"), "-S", os.path.join(d, "res"), "-F", apk)
    return apk


def resources():
    apk = os.path.join(T, "resources.ap_")
    gen = os.path.join(T, "r")
    app_res = [os.path.join(ROOT, "src", "main", p) for p in ("res", "assets", "AndroidManifest.xml")]
    if os.path.exists(apk) and os.path.getmtime(apk) > newest(app_res):
        return
    res_dirs, packages = [], []
    for d in sorted(glob.glob(os.path.join(T, "aar", "*"))):
        manifest = os.path.join(d, "AndroidManifest.xml")
        res = os.path.join(d, "res")
        if not os.path.exists(manifest) or not os.path.isdir(res) or not os.listdir(res) or "support-" in d:
            continue
        packages.append(re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1))
        res_dirs += ["-S", fixed_res(os.path.basename(d), res)]
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    assets = os.path.join(ROOT, "src", "main", "assets")
    sh("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
       "-S", os.path.join(ROOT, "src", "main", "res"), *res_dirs, *(["-A", assets] if os.path.isdir(assets) else []),
       "-I", FRAMEWORK, "-I", lstar_package(), "-J", gen, "-F", apk,
       "--extra-packages", ":".join(sorted(set(EXTRA_PACKAGES + packages))))
    sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    for f in sources:
        text = open(f, encoding="utf-8").read()
        open(f, "w", encoding="utf-8").write(re.sub(r"/\*.*?\*/\s*", "", text, flags=re.S))
    sh("javac", "-nowarn", "-encoding", "UTF-8", "-d", os.path.join(T, "classes"), *sources)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src", "main", "assets"))
        f.write("android_custom_package=com.lorsario.xiangcai\n")


if __name__ == "__main__":
    os.makedirs(os.path.join(T, "classes"), exist_ok=True)
    os.makedirs(os.path.join(T, "test-classes"), exist_ok=True)
    jetify()
    unpack(os.path.join(T, "aars"), os.path.join(T, "classes"), os.path.join(T, "aar-classes.stamp"))
    unpack(os.path.join(T, "aars-test"), os.path.join(T, "test-classes"), os.path.join(T, "aar-test-classes.stamp"))
    route_compiler()
    resources()
    test_config()
