"""Writes one small R class per library package: only the names in that library's R.txt,
with the values the app's link gave them (aapt2's --extra-packages would write every symbol
into every package)."""
import os
import sys


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def package_of(aar_dir):
    with open(os.path.join(aar_dir, 'AndroidManifest.xml')) as f:
        text = f.read()
    start = text.index('package="') + len('package="')
    return text[start:text.index('"', start)]


def main():
    app = read_symbols(sys.argv[1])
    out_root = sys.argv[2]
    packages = {}
    for aar_dir in sys.argv[3:]:
        r_txt = os.path.join(aar_dir, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            packages.setdefault(package_of(aar_dir), set()).update(read_symbols(r_txt))
    for package, keys in packages.items():
        by_type = {}
        for key in keys:
            if key in app:
                by_type.setdefault(key[0], []).append((key[1],) + app[key])
        lines = ['package %s;' % package, '', 'public final class R {']
        for res_type in sorted(by_type):
            lines.append('  public static final class %s {' % res_type)
            for name, java_type, value in sorted(by_type[res_type]):
                if java_type == 'int[]':
                    value = 'new int[] ' + value
                lines.append('    public static %s %s = %s;' % (java_type, name, value))
            lines.append('  }')
        lines.append('}')
        folder = os.path.join(out_root, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('\n'.join(lines) + '\n')


main()
