#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar/main and target/aar/test.
# Unpacks each AAR's classes.jar (test-only ones into test-classes), then makes R and resources.ap_
# with Debian's aapt from the app's resources and those of the main AARs.
set -euo pipefail
t=target
res=()
pkgs=()
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar")
    dir=$t/aar/unpacked/${name%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    out=$t/test-classes
    if [ -e "$t/aar/main/$name" ]; then
        out=$t/classes
        if [ -d "$dir/res" ]; then
            # Debian's aapt wants <item type="id"> where some AARs write <id>.
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    fi
    mkdir -p "$out"
    if [ -e "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'; fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
