#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AARs that Maven fetched, puts their
# classes on the class path, and has Debian's aapt make R (the app's and the libraries') and the
# resources apk that Robolectric loads.
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."

# unpack <aar folder> <classes destination>: each AAR in its own folder, classes into the destination
unpack() {
    local aar dir
    for aar in "$1"/*/*.aar; do
        [ -e "$aar" ] || continue
        dir=$(dirname "$aar")/x
        if [ ! -d "$dir" ]; then
            unzip -qo "$aar" -d "$dir"
            # aapt2-only syntax that aapt v1 rejects, and ids referenced before the line that makes them
            if [ -d "$dir/res" ]; then
                find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
                find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
            fi
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || unzip -qo "$jar" -d "$2"; fi
        done
    done
}

mkdir -p "$target/classes" "$target/test-classes"
unpack "$target/aar" "$target/classes"
# AARs that only the tests bring (Robolectric's androidx.test:monitor) go to the test classes
for d in "$target"/aar-test/*/; do
    if [ -d "$target/aar/$(basename "$d")" ]; then rm -rf "$d"; fi
done
unpack "$target/aar-test" "$target/test-classes"

res_args=(-S src/main/res)
packages=()
for dir in "$target"/aar/*/x; do
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

# Robolectric finds the manifest and the resources through this file on the test class path
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.elnevex.droid.commander
EOF
