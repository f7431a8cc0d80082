#!/usr/bin/env python3
"""Build step (generate-sources): turns the AAR dependencies and src/main/res into what Maven and Robolectric use.

  1. unpacks every AAR that Maven copied to target/aars/{main,test}: its classes (classes.jar, libs/*.jar) into
     target/classes or target/test-classes, its res/ for linking; the pre-AndroidX ones are first rewritten by Jetifier;
  2. pins each app resource to the id that the committed R.java gives it (a generated public.xml) and links
     everything with Debian's aapt into target/resources.ap_, writing the libraries' R classes;
  3. aapt v1 insists that attr is type 0x01, while R.java numbers anim 0x01 and attr 0x03: the link is made with
     the two swapped and the table, the compiled XML files and the libraries' R literals are swapped back;
  4. writes Robolectric's test_config.properties, and for the stub servers a hosts file and a TLS keystore.
Usage: python3 build/android_resources.py <jetifier class path>
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
R_JAVA = os.path.join(ROOT, "src/main/java/com/dordenor/crccdms/R.java")
RES = os.path.join(ROOT, "src/main/res")
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PRE_ANDROIDX = ("refresh-",)
HOSTS = "dev-server.example login.example update-server.example portal.example chat.example update.example"
SWAP = {1: 3, 3: 1}


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack_aars(jetifier_cp):
    packages, res_dirs = [], []
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        src = os.path.join(T, "aars", scope)
        names = sorted(os.listdir(src)) if os.path.isdir(src) else []
        main = set(os.listdir(os.path.join(T, "aars", "main"))) if scope == "test" else set()
        for name in names:
            if name in main:
                continue
            aar = os.path.join(src, name)
            if name.startswith(PRE_ANDROIDX):
                jetified = os.path.join(T, "aars", "jetified", name)
                os.makedirs(os.path.dirname(jetified), exist_ok=True)
                run("java", "-cp", jetifier_cp, os.path.join(ROOT, "build/Jetify.java"), aar, jetified)
                aar = jetified
            out = os.path.join(T, "aar", name[:-4])
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            libs = os.path.join(out, "libs")
            for jar in ["classes.jar"] + ["libs/" + j for j in (sorted(os.listdir(libs)) if os.path.isdir(libs) else [])]:
                if os.path.exists(os.path.join(out, jar)):
                    with zipfile.ZipFile(os.path.join(out, jar)) as z:
                        z.extractall(os.path.join(T, classes), [n for n in z.namelist() if not n.startswith("META-INF/")])
            res = os.path.join(out, "res")
            if scope == "main" and os.path.isdir(res) and os.listdir(res):
                fix_values(res)
                res_dirs.append(res)
                pkg = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read())
                packages.append(pkg.group(1))
    return packages, res_dirs


def fix_values(res):
    """aapt v1 reads neither <id name=".."/> nor a format on an android: attr, both written by aapt2."""
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            text = open(path, encoding="utf-8").read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
            fixed = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', fixed)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)


def r_java_ids():
    ids, kind = [], None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.search(r"static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"public static final int (\w+) = (-?\d+);", line)
        if m and kind != "styleable":
            ids.append((kind, m.group(1), int(m.group(2))))
    return ids


def shipped(res_dirs):
    """The (type, name) of each resource in the app's and the libraries' res folders."""
    have = set()
    for res in res_dirs:
        have |= declared(res)
    return have


def declared(res):
    have = set()
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(res, folder)):
            if kind != "values":
                have.add((kind, f.split(".")[0]))
                continue
            text = open(os.path.join(res, folder, f), encoding="utf-8").read()
            for tag, name in re.findall(r'<(string|color|style|attr|string-array|dimen)\b[^>]*?\sname="([^"]+)"', text):
                have.add(({"string-array": "array"}.get(tag, tag), name))
            for kind2, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                have.add((kind2, name))
    return have


def write_public(path, res_dirs):
    have = shipped([RES] + res_dirs)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for kind, name, value in r_java_ids():
        if kind == "id" and (kind, name) not in have:
            lines.append(f'  <item type="id" name="{name}"/>')
        elif (kind, name) not in have:
            continue
        t = (value >> 16) & 0xFF
        value = (value & 0xFF00FFFF) | (SWAP.get(t, t) << 16)
        lines.append(f'  <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
    lines.append("</resources>")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


# ---- swapping types 1 and 3 of package 0x7f back in the linked output ----

def swap_ref(v):
    if v >> 24 == 0x7F and ((v >> 16) & 0xFF) in SWAP:
        return (v & 0xFF00FFFF) | (SWAP[(v >> 16) & 0xFF] << 16)
    return v


def swap_u32(buf, off):
    struct.pack_into("<I", buf, off, swap_ref(struct.unpack_from("<I", buf, off)[0]))


def swap_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(buf, off + 4)


def swap_type_names(buf, pool):
    count, start = struct.unpack_from("<I", buf, pool + 8)[0], struct.unpack_from("<I", buf, pool + 20)[0]
    utf8 = struct.unpack_from("<I", buf, pool + 16)[0] & 0x100
    offs = [pool + start + struct.unpack_from("<I", buf, pool + 28 + 4 * i)[0] for i in range(count)]
    size = 2 + 4 + 1 if utf8 else 2 + 8 + 2  # "anim" and "attr" have the same length
    a, b = bytes(buf[offs[0]:offs[0] + size]), bytes(buf[offs[2]:offs[2] + size])
    buf[offs[0]:offs[0] + size], buf[offs[2]:offs[2] + size] = b, a


def swap_table(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200:
            swap_type_names(buf, pos + struct.unpack_from("<I", buf, pos + 268)[0])
            sub = pos + hsize
            while sub < pos + csize:
                stype, shsize, ssize = struct.unpack_from("<HHI", buf, sub)
                if stype in (0x0201, 0x0202) and buf[sub + 8] in SWAP:
                    buf[sub + 8] = SWAP[buf[sub + 8]]
                if stype == 0x0201:
                    swap_entries(buf, sub, shsize)
                sub += ssize
        pos += csize


def swap_entries(buf, chunk, hsize):
    count, start = struct.unpack_from("<II", buf, chunk + 12)
    for i in range(count):
        off = struct.unpack_from("<I", buf, chunk + hsize + 4 * i)[0]
        if off == 0xFFFFFFFF:
            continue
        e = chunk + start + off
        esize, flags = struct.unpack_from("<HH", buf, e)
        if flags & 1:
            swap_u32(buf, e + 8)
            n = struct.unpack_from("<I", buf, e + 12)[0]
            m = e + esize
            for _ in range(n):
                swap_u32(buf, m)
                swap_value(buf, m + 4)
                m += 12
        else:
            swap_value(buf, e + esize)


def swap_xml(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for off in range(pos + hsize, pos + csize, 4):
                swap_u32(buf, off)
        elif ctype == 0x0102:
            ext = pos + hsize
            start, size, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + i * size + 12)
        pos += csize


def swap_apk(path):
    tmp = path + ".tmp"
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == "resources.arsc":
                swap_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, path)


def swap_r_sources(gen):
    pattern = re.compile(r"0x7f0([13])([0-9a-f]{4})")
    for folder, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8").read()
            open(path, "w", encoding="utf-8").write(
                pattern.sub(lambda m: "0x7f0" + ("3" if m.group(1) == "1" else "1") + m.group(2), text))


def link(packages, res_dirs):
    public = os.path.join(T, "res-public")
    write_public(os.path.join(public, "values", "public.xml"), res_dirs)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-I", FRAMEWORK, "-M", MANIFEST,
           "-S", RES, "-S", public]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["-F", apk, "-J", gen, "--extra-packages", ":".join(sorted(set(packages)))]
    run(*cmd)
    shutil.rmtree(os.path.join(gen, "com/dordenor/crccdms"))
    swap_apk(apk)
    swap_r_sources(gen)
    return apk


def test_setup(apk):
    conf = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(conf), exist_ok=True)
    open(conf, "w").write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={apk}\n"
                          "android_custom_package=com.dordenor.crccdms\n")
    open(os.path.join(T, "stub-hosts"), "w").write("127.0.0.1 localhost " + HOSTS + "\n")
    store = os.path.join(T, "stub-keystore.p12")
    if not os.path.exists(store):
        san = ",".join("dns:" + h for h in HOSTS.split()) + ",dns:localhost,ip:127.0.0.1"
        run("keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
            "-dname", "CN=dev-server.example", "-ext", "SAN=" + san, "-keystore", store, "-storetype", "PKCS12",
            "-storepass", "changeit", "-keypass", "changeit")


if __name__ == "__main__":
    packages, res_dirs = unpack_aars(sys.argv[1] if len(sys.argv) > 1 else "")
    test_setup(link(packages, res_dirs))
