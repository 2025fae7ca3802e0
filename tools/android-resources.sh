#!/usr/bin/env bash
# Build step called by the pom (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aars, puts their classes on the classpaths and
# runs Debian's aapt once to make R for the app and every library, and the resources apk
# that Robolectric loads.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar-unpacked" "$target/generated-sources/aapt"
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$target/aapt"

res_args=(-S src/main/res)
asset_args=()
[ -d src/main/assets ] && asset_args+=(-A src/main/assets)
packages=()

unpack() { # $1 = aar, $2 = classes folder
    local name dir
    name=$(basename "$1" .aar)
    dir="$target/aar-unpacked/$name"
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    if [ -d "$dir/libs" ]; then
        for jar in "$dir"/libs/*.jar; do unzip -q -o "$jar" -d "$2"; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not know the aapt2 form <id name="x"/>
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    local pkg
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    return 0
}

shopt -s nullglob
main_aars=("$target"/aars/main/*.aar)
for aar in "${main_aars[@]}"; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/aapt" -F "$target/aapt/resources.ap_"
