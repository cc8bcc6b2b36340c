#!/usr/bin/env bash
# Usage: android-res.sh MANIFEST RES_DIR ASSETS_DIR AAR_LIST_FILE WORK_DIR GEN_DIR RES_APK TEST_CONFIG_DIR [MERGER_CP_FILE]
#
# 1. unpacks res/, assets/, AndroidManifest.xml and R.txt of every AAR listed (':'-separated,
#    in Maven's dependency order) in AAR_LIST_FILE into WORK_DIR/<aar name>/
# 1b. with MERGER_CP_FILE (class path of com.android.tools.build:manifest-merger): merges the app
#    manifest with every AAR's manifest (as AGP does) into WORK_DIR/merged/AndroidManifest.xml
# 2. runs Debian's aapt once over the app's res (highest priority) + every AAR's res, producing
#      GEN_DIR/**/R.java  for the app package (and EXTRA_R_PACKAGES, --extra-packages)
#      RES_APK            binary resources + manifest, read by Robolectric
#    and then one R.java per AAR package holding only the symbols of that AAR's R.txt, with the
#    final ids from aapt's --output-text-symbols (what AGP does). FULL_LIBRARY_R=1 instead gives
#    every AAR package a full copy of the app's R via --extra-packages (same ids, ~30x more code).
# 3. writes TEST_CONFIG_DIR/com/android/tools/test_config.properties pointing Robolectric at them.
# Env EXTRA_R_PACKAGES (':'-separated): more packages of the app's own code that need an R class
# with the app's resources (the manifest package always gets one).
set -euo pipefail
manifest=$1 appres=$2 appassets=$3 aarlist=$4 work=$5 gen=$6 apk=$7 testcfg=$8 mergercp=${9:-}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

# --- tools: Debian's aapt + framework-res (API 29) + unzip. Installed on demand on a clean machine.
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-res: installing aapt, android-framework-res and unzip with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  else
    echo "android-res: need Debian packages aapt, android-framework-res and unzip (sudo apt-get install aapt android-framework-res unzip)" >&2
    exit 1
  fi
fi

# --- 1. unpack the AARs (only what aapt and the R classes need)
rm -rf "$work" "$gen"; mkdir -p "$work" "$gen" "$(dirname "$apk")"
res_args=()
[ -d "$appres" ] && res_args+=(-S "$appres")   # first -S wins on a clash: the app overrides libraries
asset_args=()
[ -d "$appassets" ] && asset_args+=(-A "$appassets")
pkgs=()
declare -A rtxt=()   # AAR package -> its R.txt file(s)
more=()              # packages that get a full R via --extra-packages
app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
IFS=: read -r -a aars < "$aarlist" || true   # the file has no trailing newline
for aar in "${aars[@]}"; do
  case "$aar" in *.aar) ;; *) continue ;; esac
  d="$work/$(basename "$aar" .aar)"; mkdir -p "$d"
  # unzip exits 11 when a listed entry is absent (e.g. no assets/): that is fine
  unzip -qo "$aar" AndroidManifest.xml R.txt 'res/*' 'assets/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  # aapt2-only syntax that Debian's aapt (v1) rejects, rewritten in place:
  #   <id name="x"/>                        -> <item type="id" name="x"/>
  #   <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (re-defining a framework attr)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    #   ="@id/x" used before the "@+id/x" that defines it (forward reference) -> ="@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs its own R class when its R.txt lists symbols (or, with no R.txt, when it has res/)
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res_args+=(-S "$d/res"); fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then asset_args+=(-A "$d/assets"); fi
  if { [ -s "$d/R.txt" ] || { [ ! -e "$d/R.txt" ] && [ -d "$d/res" ]; }; } && [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then
    if [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); rtxt[$pkg]="${rtxt[$pkg]:-} $d/R.txt"
    else more+=("$pkg"); fi   # res/ but no R.txt: give it a full R
  fi
done
# --- 1b. manifest merge (library activities, providers, permissions; ${applicationId} filled in)
if [ -n "$mergercp" ] && [ -s "$mergercp" ]; then
  libs=()
  for aar in "${aars[@]}"; do
    case "$aar" in *.aar) ;; *) continue ;; esac
    m="$work/$(basename "$aar" .aar)/AndroidManifest.xml"; [ -f "$m" ] && libs+=("$m")
  done
  mkdir -p "$work/merged"   # aapt insists on the file name AndroidManifest.xml
  java -cp "$(cat "$mergercp")" com.android.manifmerger.Merger --main "$manifest" \
    --libs "$(IFS=:; echo "${libs[*]}")" --remove-tools-declarations --out "$work/merged/AndroidManifest.xml"
  # <queries> (API 30+) may hold names Debian's aapt rejects (e.g. <action android:name="*"/>); not needed off-device
  sed -i '/<queries>/,/<\/queries>/d' "$work/merged/AndroidManifest.xml"
  manifest="$work/merged/AndroidManifest.xml"
fi
[ -n "${EXTRA_R_PACKAGES:-}" ] && IFS=: read -r -a extra_app <<< "$EXTRA_R_PACKAGES" && more+=("${extra_app[@]}")
if [ "${FULL_LIBRARY_R:-0}" = 1 ]; then
  extra=$(printf '%s\n' "${pkgs[@]}" "${more[@]}" | sed '/^$/d' | sort -u | paste -sd: -)
else
  extra=$(printf '%s\n' "${more[@]}" | sed '/^$/d' | sort -u | paste -sd: -)
fi

# --- 2. aapt: R.java (-J) and resource APK (-F) from the same inputs in one run, so the ids match
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$work" -J "$gen" -F "$apk"

# --- 2b. trimmed library R classes: the AAR's own R.txt symbols, final ids from $work/R.txt
if [ "${FULL_LIBRARY_R:-0}" != 1 ]; then
  for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    out="$gen/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
    # R.txt lines: "int <type> <name> <value>" or "int[] styleable <name> { v, ... }"
    # shellcheck disable=SC2086
    awk -v pkg="$pkg" '
      FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; jt[k] = $1; next }
      { k = $2 " " $3
        if ((k in val) && !(k in seen)) {
          seen[k] = 1; if (!($2 in body)) { order[++n] = $2; body[$2] = "" }
          body[$2] = body[$2] "        public static final " jt[k] " " $3 " = " val[k] ";\n" } }
      END { printf "package %s;\n\npublic final class R {\n    private R() {}\n", pkg
            for (i = 1; i <= n; i++) printf "    public static final class %s {\n        private %s() {}\n%s    }\n", order[i], order[i], body[order[i]]
            print "}" }' "$work/R.txt" ${rtxt[$pkg]} > "$out"
  done
fi

# --- 3. Robolectric's build-system hook (what AGP writes for unitTests.includeAndroidResources)
mkdir -p "$testcfg/com/android/tools"
cat > "$testcfg/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(readlink -f "$apk")
android_merged_manifest=$(readlink -f "$manifest")
android_custom_package=$app_pkg
PROPS
echo "android-res: R for $app_pkg + ${#pkgs[@]} library packages, $(( ${#res_args[@]} / 2 )) res dirs -> $apk"
