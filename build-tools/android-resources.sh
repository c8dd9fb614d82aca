#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#
#  1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath,
#     in Maven's class-path order) into target/android/aars/<group path>/<artifactId>/<version>/
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test-scope AARs such as androidx.test:monitor)
#  3. runs Debian's aapt once over the app's res/ plus every AAR's res/ and writes
#       target/generated-sources/r/**/R.java   (app package + every library package with resources)
#       target/android/resources.ap_           (compiled resources + binary manifest, for Robolectric)
#       target/android/AndroidManifest.xml     (the "merged" manifest handed to Robolectric)
#       target/android/R.txt                   (text symbols, handy for checks)
#
# usage: android-resources.sh BASEDIR BUILD_DIR LOCAL_REPO APP_PACKAGE [OWN_LIBRARY_PACKAGES (a:b)]
#   OWN_LIBRARY_PACKAGES: the project's own libraries kept in this source tree (com.alvimex.library),
#   whose R is made from the same res/.
set -euo pipefail

BASEDIR=$1
BUILD=$2
REPO=${3%/}
APP_PKG=$4
OWN_PKGS=${5:-}

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$BUILD/android
AARS=$OUT/aars
GEN=$BUILD/generated-sources/r
CLASSES=$BUILD/classes
TEST_CLASSES=$BUILD/test-classes
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
APP_MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }

mkdir -p "$OUT" "$AARS" "$GEN" "$CLASSES" "$TEST_CLASSES"

# "a.aar:b.aar:..." -> one path a line
aar_list() { if [ -s "$1" ]; then { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; fi; }

# unpack one AAR (once; again only when the .aar is newer) and print its directory
unpack_aar() {
  local aar=$1 rel dir
  rel=${aar#"$REPO"/}
  if [ "$rel" = "$aar" ]; then rel=$(echo "$aar" | tr '/' '_'); else rel=$(dirname "$rel"); fi
  dir=$AARS/$rel
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

# put an AAR's jars on a class path directory (classes.jar has no R classes: we generate them)
extract_classes() {
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
  done
}

pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -n1; }

RES_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS=(-S "$APP_RES")     # the app's res/ first: the first -S that defines a resource wins
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
PKGS=()
if [ -n "$OWN_PKGS" ]; then IFS=: read -r -a PKGS <<< "$OWN_PKGS"; fi
while IFS= read -r aar; do
  dir=$(unpack_aar "$aar")
  extract_classes "$dir" "$CLASSES"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  # a library whose R.txt is not empty references <its package>.R at run time
  if [ -s "$dir/R.txt" ]; then
    p=$(pkg_of "$dir")
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [[ " ${PKGS[*]-} " != *" $p "* ]]; then PKGS+=("$p"); fi
  fi
done < <(aar_list "$OUT/main-aars.txt")

while IFS= read -r aar; do
  dir=$(unpack_aar "$aar")
  extract_classes "$dir" "$TEST_CLASSES"
done < <(aar_list "$OUT/test-aars.txt")

# The "merged" manifest: the app's own (the support library AARs add nothing needed at test time).
cp "$APP_MANIFEST" "$OUT/AndroidManifest.xml"

EXTRA=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")

# aapt writes R.java every time; generate into a scratch dir and copy only what changed,
# so that an unchanged build does not make maven-compiler-plugin recompile everything.
# --auto-add-overlay: every -S after the first is an overlay; without it aapt rejects resources
#                     that only a library defines ("appears in overlay but not in the base package").
# --extra-packages:   the same R class is also written for each library package (android.support.v7.appcompat.R ...),
#                     because AAR classes.jar files do not contain their R classes.
rm -rf "$OUT/r.tmp"; mkdir -p "$OUT/r.tmp"
CMD=("$AAPT" package -f -m
  --auto-add-overlay
  -M "$OUT/AndroidManifest.xml"
  "${RES_ARGS[@]}"
  "${ASSET_ARGS[@]}"
  -I "$FRAMEWORK_RES"
  -J "$OUT/r.tmp"
  "${EXTRA[@]}"
  --output-text-symbols "$OUT"
  -F "$OUT/resources.ap_")
printf '%q ' "${CMD[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${CMD[@]}"
(cd "$OUT/r.tmp" && find . -name '*.java') | while IFS= read -r f; do
  mkdir -p "$GEN/$(dirname "$f")"
  cmp -s "$OUT/r.tmp/$f" "$GEN/$f" || cp "$OUT/r.tmp/$f" "$GEN/$f"
done
(cd "$GEN" && find . -name '*.java') | while IFS= read -r f; do
  [ -f "$OUT/r.tmp/$f" ] || rm -f "$GEN/$f"
done
