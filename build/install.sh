#!/usr/bin/env bash
# Installs what the build needs beside the JDK and Maven (a fresh machine has neither aapt nor the
# framework resources): Debian's aapt and android-framework-res, and the DejaVu fonts that the
# resource build copies under the app's font names (build/res/fonts.txt).
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
[ -f /usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf ] || need+=(fonts-dejavu-core)
command -v mvn >/dev/null || need+=(maven)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq >/dev/null
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
