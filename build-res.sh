#!/usr/bin/env bash
# Android resource + AAR step for a Maven-only build (no Gradle, no Android SDK).
# Called by maven-antrun-plugin in generate-sources, after maven-dependency-plugin
# copied the AARs (main scope -> target/aar-files/main, all scopes -> target/aar-files/all).
#   1. unzips every AAR into target/aar/<groupId.artifactId-version>/
#   2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs)
#      or target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#   3. stages the app res and every main AAR's res, fixing what aapt v1 cannot read:
#        res/navigation/*  -> res/xml/*   (aapt v1 knows no "navigation" type)
#        <id name="x"/>    -> <item type="id" name="x"/>
#        <attr format=".." name="android:x"/> inside declare-styleable -> format dropped
#        ="@id/x" in layout/menu/xml/... files   -> ="@+id/x"   (aapt v1 rejects forward refs)
#   4. runs aapt v1 once: the resources APK target/resources.ap_ that Robolectric loads, the app's
#      R.java, and an R class for every AAR package that has a non-empty R.txt (see R_MODE below)
#   5. adds an R.navigation class (same ids as the moved R.xml entries) to aapt's R.java
set -euo pipefail
BASEDIR=${1:?basedir}
FW=${2:-/usr/share/android-framework-res/framework-res.apk}
cd "$BASEDIR"
T=target
EXP=$T/aar
STAGE=$T/res-stage
GEN=$T/generated-sources/r
APK=$T/resources.ap_
mkdir -p "$EXP" "$T/classes" "$T/test-classes"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# ---- 1+2: unzip AARs, spread their classes ----
main_aars=()
for f in "$T"/aar-files/all/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar)
  d=$EXP/$n
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; touch "$d/.done"
  fi
  if [ -e "$T/aar-files/main/$n.aar" ]; then dest=$T/classes; main_aars+=("$n"); else dest=$T/test-classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
done

# ---- 3: stage res dirs ----
rm -rf "$STAGE"; mkdir -p "$STAGE"
stage_res() { # $1 = source res dir, $2 = staged dir
  cp -r "$1" "$2"
  for nav in "$2"/navigation*; do
    [ -d "$nav" ] || continue
    x="$2/xml${nav#$2/navigation}"; mkdir -p "$x"
    for g in "$nav"/*.xml; do
      [ -e "$x/$(basename "$g")" ] && { echo "navigation/$(basename "$g") clashes with xml/ in $1" >&2; exit 1; }
      echo "$(basename "$g" .xml)" >> "$STAGE/navigation-names.txt"
      mv "$g" "$x/"
    done
    rmdir "$nav"
  done
  find "$2" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#@navigation/#@xml/#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g'
  # aapt v1 wants an id declared before "@id/x" is used (aapt2 does not): in layouts, menus,
  # xml, ... turn every "@id/x" attribute value into "@+id/x" (declares it if missing)
  find "$2" -path "$2/values*" -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
}
: > "$STAGE/navigation-names.txt"
RES=()
if [ -d src/main/res ]; then stage_res src/main/res "$STAGE/000-app"; RES+=(-S "$STAGE/000-app"); fi
PKGS=()
# aapt v1: for a resource defined in several -S dirs the left-most wins. App first, then the
# AARs with the largest R.txt first (R.txt lists a library's own + its dependencies' symbols,
# so a library comes before the libraries it depends on, as in Gradle's overlay order).
ordered=$(for n in "${main_aars[@]}"; do echo "$(cat "$EXP/$n/R.txt" 2>/dev/null | wc -l) $n"; done | sort -k1,1nr -k2,2 | cut -d' ' -f2)
for n in $ordered; do
  d=$EXP/$n
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    stage_res "$d/res" "$STAGE/$n"; RES+=(-S "$STAGE/$n")
  fi
  if [ -s "$d/R.txt" ]; then   # the AAR's code refers to <its package>.R
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
echo "$EXTRA" | tr ':' '\n' > "$T/r-packages.txt"

# ---- 4: aapt ----
# R_MODE=rtxt (default): aapt writes the app's R.java + R.txt; each library R.java is then
#   generated from the AAR's own R.txt with the app's final ids (as Gradle does; ~2 MB of source)
# R_MODE=extra: aapt --extra-packages pkg1:pkg2:... writes a full copy of R.java into every
#   library package (~80 MB of source, ~15 s more javac)
R_MODE=${R_MODE:-rtxt}
rm -rf "$GEN" "$T/r-txt"; mkdir -p "$GEN" "$T/r-txt"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
MODE_ARGS=(--output-text-symbols "$T/r-txt" --extra-packages net.lanvidor.widgets); [ "$R_MODE" = extra ] && MODE_ARGS=(--extra-packages "$EXTRA:net.lanvidor.widgets")
aapt package -f -m --auto-add-overlay --no-version-vectors "${MODE_ARGS[@]}" \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" -F "$APK"

# ---- 5: R.navigation in aapt's R.java file(s) ----
if [ -s "$STAGE/navigation-names.txt" ]; then
  find "$GEN" -name R.java | while read -r r; do
    awk -v names="$(sort -u "$STAGE/navigation-names.txt" | tr '\n' ' ')" '
      BEGIN { split(names, a, " "); for (i in a) want[a[i]] = 1 }
      /public static final class xml \{/ { inxml = 1 }
      inxml && /^    \}/ { inxml = 0 }
      inxml && match($0, /public static final int [A-Za-z0-9_]+=0x[0-9a-f]+;/) {
        s = substr($0, RSTART, RLENGTH); split(s, p, /[ =;]/); nm = p[5]
        if (nm in want) nav = nav "        public static final int " nm "=" p[6] ";\n"
      }
      { lines[++n] = $0 }
      END {
        for (i = n; i > 0; i--) if (lines[i] ~ /^\}/) { last = i; break }
        for (i = 1; i <= n; i++) {
          if (i == last) printf "    public static final class navigation {\n%s    }\n", nav
          print lines[i]
        }
      }' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
  done
fi

# ---- 6 (rtxt): library R.java from each AAR's R.txt ----
if [ "$R_MODE" = rtxt ]; then
  APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
  for n in $ordered; do
    d=$EXP/$n; [ -s "$d/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$pkg" = "$APP_PKG" ] && continue
    out=$GEN/${pkg//.//}/R.java; [ -e "$out" ] && continue   # two AARs, one package
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
      FNR == NR {   # the app R.txt: "int <type> <name> <id>" / "int[] styleable <name> { ... }"
        if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[$2 " " $3] = v } else val[$2 " " $3] = $4
        next
      }
      {
        t = $2; k = t " " $3
        if (!(k in val) && t == "navigation") k = "xml " $3
        if (!(k in val)) { missing++; next }   # symbol of another version of a dependency
        if (!(t in seen)) { seen[t] = 1; order[++nt] = t }
        body[t] = body[t] "        public static final " $1 " " $3 " = " val[k] ";\n"
      }
      END {
        print "/* generated by build-res.sh from the AAR R.txt, with the app final resource ids */"
        print "package " pkg ";"
        print "public final class R {"
        print "    private R() {}"
        for (i = 1; i <= nt; i++) {
          print "    public static final class " order[i] " {"; printf "%s", body[order[i]]; print "    }"
        }
        print "}"
      }' "$T/r-txt/R.txt" "$d/R.txt" > "$out"
  done
fi
echo "build-res: R_MODE=$R_MODE, $(find "$GEN" -name R.java | wc -l) R.java files ($(du -sh "$GEN" | cut -f1)), APK $APK"
