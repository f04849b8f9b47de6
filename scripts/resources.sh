#!/usr/bin/env bash
# Links src/main/res with the AARs' res through Debian's aapt: writes R for the app package and for
# every other R package the staged sources use, and the resource apk that Robolectric loads.
# The AARs' classes.jar (and libs/*.jar) are unpacked into target/classes, onto the class path.
set -euo pipefail
target=$1; app=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; out=$target/aar-unpacked; gen=$target/generated-sources/r
# target/classes starts empty each build, so no class of a file now kept out (staged-out.txt)
# stays there from an earlier build; the AARs' classes are unpacked anew.
rm -rf "$target/classes"
mkdir -p "$out" "$gen" "$target/classes"
res_args=(); pkgs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$out/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }  # 11: an empty jar
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# R packages the sources name, less those whose R.java is in the tree.
staged=$target/staged-src
while read -r p; do
  [ -z "$p" ] || [ "$p" = "$app" ] && continue
  [ -f "$staged/${p//.//}/R.java" ] || [ -f "$base/stubs/${p//.//}/R.java" ] && continue
  pkgs+=("$p")
done < <( (grep -rhoE '^import (static )?[a-zA-Z0-9_.]+\.R(\.[a-z]+)?(;|\s*$)' "$staged" "$base/stubs" 2>/dev/null | sed -E 's/^import (static )?//; s/\.R(\.[a-z]+)?(;|\s*)$//';
           grep -rhoE '\b[a-z][a-zA-Z0-9_]*(\.[a-z][a-zA-Z0-9_]*)+\.R\.(id|layout|string|drawable|color|dimen|style|styleable|attr|anim|mipmap|array|raw|xml|integer|bool|animator|interpolator|font|menu|plurals|fraction)\b' "$staged" "$base/stubs" 2>/dev/null | sed -E 's/\.R\.[a-z]+$//') | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | grep -vx "$app" | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --custom-package "$app" --extra-packages "$extra" \
  -F "$target/resources.ap_"
# aapt also writes Manifest.java (the manifest's own permissions) into each R package: the code names
# none, and some of those packages hold a Manifest class of their own.
find "$gen" -name Manifest.java -delete
