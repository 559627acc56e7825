#!/usr/bin/env python3
"""Points the Java code that names the flat R classes (R$id.x, import a.b.R$layout;) at the nested
form the build's R classes have (R.id.x, import a.b.R;). Where one file took flat R classes from
several packages, the package it took most from is imported and the others are written out in full
(a.b.R.id.x). Run from anywhere: python3 build/res/flat-r-refs.py"""
import os, re, collections

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
T = 'id|layout|string|drawable|color|dimen|attr|styleable|style|raw|mipmap|anim|font|integer|xml|bool|array|menu|animator|plurals|interpolator|transition'
IMP = re.compile(r'^import\s+([\w.]+)\.R\$(%s)\s*;[ \t]*\n' % T, re.M)
IMP_R = re.compile(r'^import\s+([\w.]+)\.R\s*;', re.M)

def fix(src):
    pkg = (re.search(r'^package\s+([\w.]+)', src, re.M) or [None, ''])[1]
    imps = IMP.findall(src)
    if not imps and not re.search(r'R\$(%s)\b' % T, src):
        return src
    # fully qualified a.b.R$id.x
    src = re.sub(r'(?<![\w$])((?:[a-z]\w*\.)+)R\$(%s)\.' % T, r'\1R.\2.', src)
    by_type = {t: p for p, t in imps}
    have = IMP_R.findall(src)
    uses = collections.Counter()
    for m in re.finditer(r'(?<![\w.$])R\$(%s)\s*\.' % T, src):
        uses[by_type.get(m.group(1), pkg)] += 1
    primary = have[0] if have else (uses.most_common(1)[0][0] if uses else pkg)
    def ref(m):
        p = by_type.get(m.group(1), pkg)
        if p == primary:
            return 'R.%s%s' % (m.group(1), m.group(2))
        return '%s.R.%s%s' % (p, m.group(1), m.group(2))
    # rewrite the imports: one import of the primary R in place of the first flat import
    first = [True]
    def imp(m):
        if first[0] and not have and primary != pkg:
            first[0] = False
            return 'import %s.R;\n' % primary
        return ''
    src = IMP.sub(imp, src)
    src = re.sub(r'(?<![\w.$])R\$(%s)(\s*\.)' % T, ref, src)
    return src

def main():
    n = 0
    for dp, dn, fn in os.walk(os.path.join(ROOT, 'src/main/java')):
        for f in fn:
            if not f.endswith('.java') or re.match(r'R(\$\w+)?(\.\d+)?\.java$', f):
                continue
            p = os.path.join(dp, f)
            with open(p, encoding='utf-8') as h:
                src = h.read()
            out = fix(src)
            if out != src:
                with open(p, 'w', encoding='utf-8') as h:
                    h.write(out)
                n += 1
    print('files changed:', n)

if __name__ == '__main__':
    main()
