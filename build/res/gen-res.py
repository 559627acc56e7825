#!/usr/bin/env python3
"""Writes src/main/res: the app's resources in their plainest working form.

Run from anywhere after a build has unpacked the AARs (build/android-libs/target/aar):
    python3 build/res/gen-res.py
It reads
  - the flat R files of the first commit (R$id.java, ..., the partial com/torrovo/ui/R.java): every
    value they hold is pinned in res/values/public.xml at the same number, and their styleable
    arrays become declare-styleables in the same order;
  - every R.type.name / R$type.name the Java and Kotlin code names (src/main/java, stubs);
  - the *Binding classes: each binding's layout holds the views it binds, with their ids and view
    classes (a binding that writes an id as a number gets the id pinned there); a layout no binding
    names holds the views the code inflating it looks up;
  - the AARs' resources (through aapt), so that nothing a library defines is defined again.
It writes src/main/res afresh each time (rerun it when bindings or R references change) and
build/res/fonts.txt (the system font each font resource copies; the build makes the copies).
Placeholders: a string reads as its name; a colour is the value its name spells, else a neutral
one (dark for text, light for backgrounds); a drawable is a small solid PNG in a colour of its
own (a selector of two for state drawables); lottie files are empty animations.
"""
import os, re, sys, json, glob, hashlib, shutil, subprocess, struct, zlib, tempfile

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
FW = '/usr/share/android-framework-res/framework-res.apk'
AARS = os.path.join(ROOT, 'build/android-libs/target/aar')
SRC_DIRS = [JAVA, os.path.join(ROOT, 'stubs')]

def read(p):
    with open(p, encoding='utf-8', errors='replace') as f:
        return f.read()

def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', '', s, flags=re.S)
    return re.sub(r'//[^\n]*', '', s)

# ---------------------------------------------------------------- flat R files
def flat_sources():
    """(path, text) of the flat R files and the partial R.java as the first commit has them (the build
    deletes them once public.xml pins their values)."""
    first = subprocess.run(['git', '-C', ROOT, 'rev-list', '--max-parents=0', 'HEAD'],
                           capture_output=True, text=True, check=True).stdout.split()[0]
    out = {}
    ls = subprocess.run(['git', '-C', ROOT, 'ls-tree', '-r', '--name-only', first, 'src/main/java'],
                        capture_output=True, text=True, check=True).stdout.split()
    for p in ls:
        b = os.path.basename(p)
        if re.match(r'R\$\w+(\.\d+)?\.java$', b) or p.endswith('com/torrovo/ui/R.java') \
                or p.endswith('com/sensorsdata/analytics/android/thirdparty/R.java'):
            out[p] = subprocess.run(['git', '-C', ROOT, 'show', first + ':' + p],
                                    capture_output=True, text=True, check=True).stdout
    return out

def parse_flat():
    ent, arrays = {}, {}
    for p, src in flat_sources().items():
        s = strip_comments(src)
        b = os.path.basename(p)
        if b.startswith('R$'):
            chunks = [(b[2:].split('.')[0], s)]
        else:
            chunks = []
            ms = list(re.finditer(r'class (\w+)\s*\{', s))
            for i, m in enumerate(ms):
                if m.group(1) == 'R':
                    continue
                end = ms[i + 1].start() if i + 1 < len(ms) else len(s)
                chunks.append((m.group(1), s[m.end():end]))
        for typ, body in chunks:
            for m in re.finditer(r'static (?:final )?int\[\]\s+(\w+)\s*=\s*(?:new int\[\]\s*)?\{([^}]*)\}', body):
                arrays[m.group(1)] = [int(x, 0) for x in re.findall(r'0x[0-9a-fA-F]+|\d+', m.group(2))]
            for m in re.finditer(r'static (?:final )?int\s+(\w+)\s*(?:=\s*(0x[0-9a-fA-F]+|-?\d+)\s*)?;', body):
                v = int(m.group(2) or '0', 0)
                old = ent.get((typ, m.group(1)))
                if old is not None and old != v:
                    sys.exit('two values for %s/%s' % (typ, m.group(1)))
                ent[(typ, m.group(1))] = v
    return ent, arrays

# ---------------------------------------------------------------- code references
TYPES = 'id|layout|string|drawable|color|dimen|attr|styleable|style|raw|mipmap|anim|font|integer|xml|bool|array|menu|animator|plurals|interpolator|transition'
def code_files():
    for d in SRC_DIRS:
        for dp, dn, fn in os.walk(d):
            for f in fn:
                if f.endswith(('.kt', '.java')) and not re.match(r'R(\$\w+)?(\.\d+)?\.java$', f):
                    yield os.path.join(dp, f)

def code_refs():
    refs = set()
    alias_re = re.compile(r'^import\s+[\w.]+\.R\s+as\s+(\w+)', re.M)
    nested_re = re.compile(r'^import\s+[\w.]+\.R\.(%s)\s*$' % TYPES, re.M)
    files = {}
    for f in code_files():
        s = read(f)
        files[f] = s
        names = ['R'] + alias_re.findall(s)
        for n in names:
            for m in re.finditer(r'(?<![\w$])%s[.$](%s)\.(\w+)' % (re.escape(n), TYPES), s):
                refs.add((m.group(1), m.group(2)))
        for t in nested_re.findall(s):
            for m in re.finditer(r'(?<![\w.$])%s\.(\w+)' % t, s):
                refs.add((t, m.group(1)))
    return refs, files

# ---------------------------------------------------------------- library resources
def library_resources():
    tmp = tempfile.mkdtemp(prefix='res-lib-')
    sargs = subprocess.run(['java', os.path.join(ROOT, 'build/res/ResBuild.java'), 'prep', AARS, tmp + '/aar', FW],
                           capture_output=True, text=True, check=True).stdout.split()
    os.makedirs(tmp + '/res/values'); os.makedirs(tmp + '/gen')
    with open(tmp + '/AndroidManifest.xml', 'w') as f:
        f.write('<manifest package="lib.probe"/>')
    with open(tmp + '/res/values/v.xml', 'w') as f:
        f.write('<resources/>')
    subprocess.run(['aapt', 'package', '-f', '-m', '-J', tmp + '/gen', '--output-text-symbols', tmp + '/gen',
                    '-M', tmp + '/AndroidManifest.xml', '-S', tmp + '/res'] + sargs +
                   ['--auto-add-overlay', '-I', FW], capture_output=True, check=True)
    lib = set()
    for l in open(tmp + '/gen/R.txt'):
        p = l.split(' ', 3)
        lib.add((p[1], p[2]))
    shutil.rmtree(tmp)
    return lib

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
    return {int(m.group(1), 16): m.group(2) for m in
            re.finditer(r'spec resource (0x[0-9a-f]+) android:attr/(\w+):', out)}

# ---------------------------------------------------------------- values
NAMED = {'white': '#FFFFFF', 'black': '#000000', 'transparent': '#00000000', 'red': '#E53935',
         'green': '#43A047', 'blue': '#1E88E5', 'yellow': '#FDD835', 'orange': '#FB8C00',
         'gray': '#9E9E9E', 'grey': '#9E9E9E', 'purple': '#8E24AA', 'pink': '#D81B60'}

def color_value(name):
    for tok in re.split(r'_', name):
        m = re.fullmatch(r'c?([0-9a-fA-F]{8}|[0-9a-fA-F]{6})', tok)
        if m and (tok.startswith('c') or re.search(r'\d', tok)):
            return '#' + m.group(1).upper()
    for tok in name.lower().split('_'):
        if tok in NAMED:
            return NAMED[tok]
    n = name.lower()
    if re.search(r'content|text|title|icon|font', n):
        return '#333333'
    if re.search(r'bg|fill|background|surface|panel|card|mask|overlay', n):
        return '#F2F2F2'
    if re.search(r'border|divider|line|stroke', n):
        return '#CCCCCC'
    return '#808080'

def dimen_value(name):
    n = name.lower()
    unit = 'sp' if re.search(r'text|font|typography', n) else 'dp'
    m = re.search(r'(\d+)(?:_(5))?(?:dp|sp|px)?$', n) or re.search(r'(?:^|_)(?:dp|sp|s|size)_?(\d+)(?:_(5))?', n)
    if m:
        v = m.group(1) + ('.5' if m.group(2) else '')
        return v + unit
    if unit == 'sp':
        return '14sp'
    if re.search(r'border|stroke|divider|line_width', n):
        return '1dp'
    if 'none' in n or 'zero' in n:
        return '0dp'
    return '8dp'

def integer_value(name):
    if 'duration' in name:
        return '300'
    if 'opacity' in name:
        return '38'
    return '1'

def camel_to_snake(s):
    return re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', s).lower()

def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;')

# ---------------------------------------------------------------- art
def png(path, rgb, w=24, h=24):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    with open(path, 'wb') as f:
        f.write(data)

def name_rgb(name, light=False):
    h = hashlib.md5(name.encode()).digest()
    if light:
        return [200 + h[0] % 50, 200 + h[1] % 50, 200 + h[2] % 50]
    return [40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160]

def is_background(name):
    return bool(re.search(r'(^|_)(bg|shape|draw_shape|background|select|selector|gradient|mask|card|placeholder|divider)', name))

STATE_WORDS = r'(selector|select_|_select|_state|checkbox|_check|radio|switch|tab_)'

# ---------------------------------------------------------------- layouts
WIDGETS = {'View', 'ViewStub', 'SurfaceView', 'TextureView'}
ANDROID_WIDGET = set('''TextView EditText Button ImageView ImageButton CheckBox RadioButton RadioGroup Switch
ToggleButton ProgressBar SeekBar RatingBar Spinner ListView GridView ScrollView HorizontalScrollView
LinearLayout RelativeLayout FrameLayout TableLayout TableRow GridLayout CheckedTextView AutoCompleteTextView
MultiAutoCompleteTextView Chronometer TextClock ViewFlipper ViewAnimator ViewSwitcher TextSwitcher ImageSwitcher
VideoView Space CalendarView DatePicker TimePicker NumberPicker SearchView Toolbar AbsoluteLayout
ExpandableListView QuickContactBadge'''.split())
# roots that hold one content view: the bound views go into a LinearLayout inside
ONE_CHILD_ROOTS = r'(ScrollView|RefreshLayout)$'
NO_CHILDREN_ROOTS = re.compile(r'(ScrollView|RecyclerView|ViewPager|ViewPager2|ListView|GridView|Spinner|WebView)$')

def snake_variants(camel):
    a = camel_to_snake(camel)
    b = re.sub(r'(?<=[A-Za-z])(\d)', r'_\1', a)
    return [a, b, re.sub(r'(\d)(?=[a-z])', r'\1_', b)]

def parse_binding(path, s):
    cls = os.path.basename(path)[:-5]
    pkg = re.search(r'^package ([\w.]+)', s, re.M).group(1)
    imports = {m.group(2): m.group(1) + '.' + m.group(2) for m in re.finditer(r'^import ([\w.]+)\.(\w+);', s, re.M)}
    lay = re.search(r'inflate\(\s*(?:[\w.]*R[.$]layout)\.(\w+)\s*,\s*\w+\s*(,\s*false\s*)?\)', s)
    if not lay:
        return None
    merge = lay.group(2) is None
    rm = re.search(r'public\s+([\w.]+)\s+getRoot\(\)', s)
    root = rm.group(1) if rm else 'View'
    bm = re.search(r'static\s+\w+\s+bind\(\s*(?:@[\w.]+\s+)*(?:final\s+)*(?:android\.view\.)?View\s+(\w+)\s*\)', s)
    if not bm:
        return None
    rv = bm.group(1)
    b = s[bm.start():]
    views, root_field = [], None
    cur = None
    look = re.compile(r'([\w.]+)\s+(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:ViewBindings\.findChildViewById\(\s*%s\s*,\s*(?:id|i|[\w.]*R[.$]id\.(\w+)|(21\d{8}))\s*\)|%s\.findViewById\(\s*(?:id|[\w.]*R[.$]id\.(\w+))\s*\))' % (rv, rv))
    for line in b.split('\n'):
        m = re.search(r'\bid\s*=\s*[\w.]*R[.$]id\.(\w+)\s*;', line)
        if m:
            cur = m.group(1)
            continue
        m = re.search(r'\b(?:id|i)\s*=\s*(21\d{8})\s*;', line)
        if m:
            cur = int(m.group(1))
            continue
        m = look.search(line)
        if m and (cur or m.group(3) or m.group(4) or m.group(5)):
            views.append(['view', m.group(3) or m.group(5) or (int(m.group(4)) if m.group(4) else None) or cur, m.group(1), m.group(2)])
            cur = None
            continue
        m = re.search(r'(\w+Binding)\s+(\w+)\s*=\s*\w+Binding\.bind\((\w+)\)', line)
        if m:
            for v in views:
                if v[3] == m.group(3):
                    v[0] = 'include'; v[2] = m.group(1)
                    break
            else:
                if m.group(3) == rv:
                    views.append(['mergeinclude', None, m.group(1), m.group(2)])
            continue
        m = re.search(r'([\w.]+)\s+(\w+)\s*=\s*\([\w.]+\)\s*%s\s*;' % rv, line)
        if m:
            root_field = m.group(2)
    for v in views:
        if v[0] == 'view':
            v[2] = qualify(v[2], imports, pkg)
    return dict(cls=cls, pkg=pkg, imports=imports, layout=lay.group(1), merge=merge, root=root,
                views=views, root_field=root_field)

def parse_data_binding(path, s, files):
    """A data-binding *BindingImpl: its views by id (sViewsWithIds) and by tag (binding_N), with
    the classes the constructor casts them to; the root carries the layout tag the mapper checks."""
    base = path[:-len('Impl.java')] + '.java'
    bs = files.get(base, '')
    lay = re.search(r'R[.$]layout\.(\w+)', bs)
    if not lay:
        return None
    slots = {int(m.group(2)): m.group(1) for m in re.finditer(r'\(([\w.]+)\)\s*bindings\[(\d+)\]', s)}
    ids = {int(m.group(2)): m.group(1) for m in re.finditer(r'sViewsWithIds\.put\(\s*[\w.]*R[.$]id\.(\w+)\s*,\s*(\d+)\s*\)', s)}
    views = []
    for n in sorted(slots):
        if n == 0:
            continue
        views.append(['view', ids.get(n), slots[n], 'binding_%d' % n if n not in ids else None])
    return dict(cls=os.path.basename(path)[:-5], layout=lay.group(1), root=slots.get(0, 'FrameLayout'), views=views)

def qualify(t, imports, pkg):
    if '.' in t:
        return t
    if t in ANDROID_WIDGET or t in WIDGETS or t == 'WebView':
        return {'WebView': 'android.webkit.WebView'}.get(t, t)
    if t in imports:
        q = imports[t]
        if q.startswith('android.widget.') or q in ('android.view.View',):
            return t
        if q == 'android.view.ViewGroup':
            return 'FrameLayout'
        return q
    if t == 'ViewGroup':
        return 'FrameLayout'
    return pkg.rsplit('.databinding', 1)[0] + '.' + t if False else pkg + '.' + t

def code_lookups(files, wanted):
    """For layouts no binding names: the views that the code inflating them looks up by id, with
    the class the lookup gives (View where it gives none)."""
    out = {}
    for f, s in files.items():
        if '/databinding/' in f:
            continue
        lays = {m.group(1) for m in re.finditer(r'(?<![\w$])\w*R[.$]layout\.(\w+)', s)} & wanted
        if not lays:
            continue
        pkg = (re.search(r'^package\s+([\w.]+)', s, re.M) or [None, ''])[1]
        imports = {m.group(2): m.group(1) + '.' + m.group(2) for m in re.finditer(r'^import\s+([\w.]+)\.(\w+)\s*;?\s*$', s, re.M)}
        views = {}
        for m in re.finditer(r'findViewById(?:<([\w.]+)>)?\(\s*\w*R[.$]id\.(\w+)\s*\)(\s+as\??\s+([\w.]+))?', s):
            t = m.group(1) or m.group(4)
            if not t:
                pre = s[max(0, m.start() - 80):m.start()]
                c = re.search(r'\(([A-Z][\w.]*)\)\s*(?:\w+\.)?$', pre) or re.search(r'(?:^|[\s(])([A-Z][\w.]*)\s+\w+\s*=\s*(?:\w+\.)?$', pre) \
                    or re.search(r':\s*([A-Z][\w.]*)\??\s*=\s*(?:\w+\.)?$', pre)
                t = c.group(1) if c else 'View'
            if t in ('T', 'V', 'VIEW'):
                t = 'View'
            q = qualify(t, imports, pkg)
            views.setdefault(m.group(2), q)
        # adapter holders (BaseViewHolder): getView<T>(id), setText(id, ..), setImageResource(id, ..)
        for m in re.finditer(r'\b(getView|getViewOrNull)<([\w.]+)>\(\s*\w*R[.$]id\.(\w+)', s):
            views.setdefault(m.group(3), qualify(m.group(2), imports, pkg))
        for m in re.finditer(r'\.(setText|setTextColor|setTextColorRes|setImageResource|setImageDrawable|setImageBitmap|setBackgroundResource|setBackgroundColor|setGone|setVisible|setEnabled)\(\s*\w*R[.$]id\.(\w+)', s):
            t = 'TextView' if m.group(1).startswith('setText') else 'ImageView' if m.group(1).startswith('setImage') else 'View'
            views.setdefault(m.group(2), t)
        for l in lays:
            for i, t in views.items():
                out.setdefault(l, {}).setdefault(i, t)
    return out

def main():
    ent, arrays = parse_flat()
    refs, files = code_refs()
    lib = library_resources()
    fwattrs = framework_attrs()
    pinned = {(t, n): v for (t, n), v in ent.items() if t != 'styleable'}
    attr_by_id = {v: n for (t, n), v in pinned.items() if t == 'attr'}

    need = {}  # type -> set(names) to define here
    def want(t, n):
        if (t, n) not in lib or t == 'id':
            need.setdefault(t, set()).add(n)

    # bindings
    bindings = {}
    layouts = {}  # a layout two modules' bindings name holds the views of both
    for f in sorted(files):
        if f.endswith('Binding.java') and 'ViewBinding' in files[f]:
            b = parse_binding(f, files[f])
            if not b:
                continue
            bindings.setdefault(b['cls'], b)
            if b['layout'] not in layouts:
                layouts[b['layout']] = dict(b, views=list(b['views']))
            else:
                have = layouts[b['layout']]
                ids = {v[1] for v in have['views']}
                have['views'] += [v for v in b['views'] if v[1] is None or v[1] not in ids]

    data_bindings = {}
    for f in sorted(files):
        if f.endswith('BindingImpl.java') and 'mapBindings' in files[f]:
            d = parse_data_binding(f, files[f], files)
            if d:
                data_bindings.setdefault(d['layout'], d)
                layouts.pop(d['layout'], None)

    # a binding that writes an id as a number: the view gets the id pinned at that number, or, when
    # none is, the binding's name for it pinned there
    by_number = {v: n for (t, n), v in pinned.items() if t == 'id'}
    for b in list(layouts.values()) + list(bindings.values()):
        for v in b['views']:
            if isinstance(v[1], int):
                num = v[1]
                if num in by_number:
                    v[1] = by_number[num]
                elif ('id', v[3]) not in pinned and (num >> 16) == 0x7f0a \
                        and not re.match(r'(findChildViewById|findViewById|view|inflate)\d*$', v[3]):
                    pinned[('id', v[3])] = num
                    by_number[num] = v[3]
                    v[1] = v[3]
                else:
                    sys.stderr.write('binding %s: id %d (%s) is pinned under another number\n' % (b['cls'], num, v[3]))
                    v[1] = None
        b['views'] = [v for v in b['views'] if v[1] or v[0] != 'view']

    # styleables: from the flat arrays and from the code's R.styleable references
    styleables = {}
    # an array's attrs are named by its index constants (Array_attr = position)
    index = {}
    for (t, n), v in ent.items():
        if t == 'styleable':
            index[n] = v
    for n in sorted(arrays, key=len):
        ids = arrays[n]
        names = []
        for k, i in enumerate(ids):
            cands = [x[len(n) + 1:] for x, v in index.items() if v == k and x.startswith(n + '_')
                     and not any(x.startswith(o + '_') and len(o) > len(n) for o in arrays)]
            if i < 0x7f000000:
                if i not in fwattrs:
                    sys.exit('styleable %s: unknown framework attr %s' % (n, hex(i)))
                names.append('android:' + fwattrs[i])
                continue
            if i in attr_by_id:
                names.append(attr_by_id[i])
            elif len(cands) == 1:
                a = cands[0]
                if ('attr', a) in pinned and pinned[('attr', a)] != i:
                    sys.exit('attr %s has two numbers' % a)
                pinned[('attr', a)] = i
                attr_by_id[i] = a
                names.append(a)
            else:
                sys.exit('styleable %s: cannot name attr %s (%s)' % (n, hex(i), cands))
        if ('styleable', n) in lib:
            continue
        styleables[n] = names
    sty_refs = sorted(n for t, n in refs if t == 'styleable')
    # a styleable is an array when a library or a flat R file has it so, when others are named after
    # it (Array_attr), or when no other name it starts with is one
    arr_names = set(styleables) | {n for n in sty_refs if ('styleable', n) in lib or any(
        o.startswith(n + '_') for o in sty_refs) or not any(n.startswith(o + '_') for o in sty_refs if o != n)}
    for n in sty_refs:
        if ('styleable', n) in lib or n in styleables:
            continue
        owners = [a for a in arr_names if n.startswith(a + '_')]
        if owners:
            o = max(owners, key=len)
            if ('styleable', o) in lib:
                continue
            attr = n[len(o) + 1:]
            attr = 'android:' + attr[8:] if attr.startswith('android_') else attr
            styleables.setdefault(o, [])
            if attr not in styleables[o]:
                styleables[o].append(attr)
        else:
            styleables.setdefault(n, [])
    for (t, n) in pinned:
        want(t, n)
    for o, attrs in styleables.items():
        for a in attrs:
            if not a.startswith('android:'):
                want('attr', a)

    # resources the manifest names (build/res/gen-manifest.py)
    for t, n in (('xml', 'provider_paths'), ('string', 'app_name'), ('mipmap', 'ic_launcher'), ('mipmap', 'ic_launcher_round')):
        want(t, n)
    for t, n in refs:
        if t == 'styleable' or (t, n) in lib:
            continue
        want(t, n)
    for d in data_bindings.values():
        want('layout', d['layout'])
        for v in d['views']:
            if v[1]:
                want('id', v[1])
    for b in bindings.values():
        want('layout', b['layout'])
        for v in b['views']:
            if v[1]:
                want('id', v[1])

    if os.path.isdir(RES):
        shutil.rmtree(RES)
    os.makedirs(RES + '/values')

    def write(rel, text):
        p = os.path.join(RES, rel)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        with open(p, 'w', encoding='utf-8') as f:
            f.write(text)

    # public.xml
    tid = {}
    lines = []
    for (t, n), v in sorted(pinned.items(), key=lambda x: x[1]):
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
    write('values/public.xml', '<?xml version="1.0" encoding="utf-8"?>\n<!-- Every resource the flat R files named, at the number they gave it. -->\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')

    g = lambda t: sorted(need.get(t, ()))
    write('values/ids.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <item type="id" name="%s" />\n' % n for n in g('id')) + '</resources>\n')
    write('values/strings.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <string name="%s">%s</string>\n' % (n, n) for n in g('string')) + '</resources>\n')
    write('values/colors.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <color name="%s">%s</color>\n' % (n, color_value(n)) for n in g('color')) + '</resources>\n')
    write('values/dimens.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <dimen name="%s">%s</dimen>\n' % (n, dimen_value(n)) for n in g('dimen')) + '</resources>\n')
    write('values/integers.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <integer name="%s">%s</integer>\n' % (n, integer_value(n)) for n in g('integer')) + '</resources>\n')
    for t in ('bool', 'array', 'plurals'):
        if need.get(t):
            sys.stderr.write('note: %s %s\n' % (t, g(t)))
    write('values/bools.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <bool name="%s">false</bool>\n' % n for n in g('bool')) + '</resources>\n')
    write('values/arrays.xml', '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
        '    <string-array name="%s" />\n' % n for n in g('array')) + '</resources>\n')

    # attrs and declare-styleable
    in_styleable = {a for attrs in styleables.values() for a in attrs}
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for n in g('attr'):
        out.append('    <attr name="%s" />' % n)
    for s_name in sorted(styleables):
        out.append('    <declare-styleable name="%s">' % s_name)
        for a in styleables[s_name]:
            out.append('        <attr name="%s" />' % a)
        out.append('    </declare-styleable>')
    out.append('</resources>\n')
    write('values/attrs.xml', '\n'.join(out))

    # styles and themes; theme attributes the code reads get the resource their name spells
    colors = set(need.get('color', ())) | {n for t, n in lib if t == 'color'}
    drawables = set(need.get('drawable', ())) | {n for t, n in lib if t == 'drawable'}
    dimens = set(need.get('dimen', ())) | {n for t, n in lib if t == 'dimen'}
    theme_items = []
    for a in g('attr'):
        sn = camel_to_snake(a)
        if sn in colors:
            theme_items.append((a, '@color/' + sn))
        elif sn in drawables:
            theme_items.append((a, '@drawable/' + sn))
        elif sn in dimens:
            theme_items.append((a, '@dimen/' + sn))
    # theme attributes the code reads that name no resource: a colour the name spells (or a neutral
    # one), or a placeholder picture for the ones that are pictures or backgrounds
    code_attrs = {n for t, n in refs if t == 'attr'}
    mapped = {a for a, v in theme_items}
    theme_art = []
    for a in sorted(code_attrs & set(need.get('attr', ()))):
        if a in mapped:
            continue
        hexes = re.findall(r'(?:^|_)c([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?=_|$)', a)
        if hexes:
            c = 'c' + hexes[0].lower()
            theme_items.append((a, '@color/' + c if c in colors else '#' + hexes[0].upper()))
        elif re.match(r'(img|ic|icon|bg|draw|shape|selector)[A-Z_]', a):
            d = 'theme_' + camel_to_snake(a)
            theme_art.append(d)
            theme_items.append((a, '@drawable/' + d))
        elif re.match(r'(color|text)', a) or 'Color' in a:
            theme_items.append((a, color_value(camel_to_snake(a))))
    for d in theme_art:
        if d not in drawables:
            need.setdefault('drawable', set()).add(d)
    out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>',
           '    <!-- The app theme: what every activity theme derives from. -->',
           '    <style name="VauBaseTheme" parent="Theme.MaterialComponents.Light.NoActionBar">',
           '        <item name="colorPrimary">#1E88E5</item>',
           '        <item name="colorPrimaryDark">#1565C0</item>',
           '        <item name="colorAccent">#FB8C00</item>']
    out += ['        <item name="%s">%s</item>' % x for x in theme_items]
    out.append('    </style>')
    for n in g('style'):
        low = n.lower()
        if 'theme' in low or low in ('dialog', 'updatedialog', 'loadrequestdialog', 'translucentstyle'):
            if 'dialog' in low:
                out.append('    <style name="%s" parent="Theme.MaterialComponents.Light.Dialog">' % n)
            else:
                out.append('    <style name="%s" parent="VauBaseTheme">' % n)
            if re.search('transparent|translucent', low):
                out.append('        <item name="android:windowIsTranslucent">true</item>')
                out.append('        <item name="android:windowBackground">@android:color/transparent</item>')
            out.append('    </style>')
        elif 'anim' in low and re.search(r'top|right|bottom|left', low):
            # window animations: the popup animations for the side the name gives
            side = re.search(r'top|right|bottom|left', low).group()
            anims = set(need.get('anim', ()))
            enter, exit_ = 'popup_%s_in' % side, 'popup_%s_out' % side
            if enter not in anims:
                enter, exit_ = 'slide_in_%s' % side, 'slide_out_%s' % side
            out.append('    <style name="%s" parent="">' % n)
            if enter in anims and exit_ in anims:
                out.append('        <item name="android:windowEnterAnimation">@anim/%s</item>' % enter)
                out.append('        <item name="android:windowExitAnimation">@anim/%s</item>' % exit_)
            out.append('    </style>')
        elif low.startswith('intertight_') and re.match(r'intertight_(\d+)', low):
            w = int(re.match(r'intertight_(\d+)', low).group(1))
            font = 'intertight_bold' if w >= 600 else 'intertight_regular'
            out.append('    <style name="%s" parent="">\n        <item name="android:fontFamily">@font/%s</item>\n    </style>' % (n, font))
        else:
            out.append('    <style name="%s" parent="" />' % n)
    out.append('</resources>\n')
    write('values/styles.xml', '\n'.join(out))

    # drawables and mipmaps
    for n in g('drawable'):
        if re.search(STATE_WORDS, n):
            a, b = name_rgb(n, is_background(n)), name_rgb(n + '#on', is_background(n))
            write('drawable/%s.xml' % n, '''<?xml version="1.0" encoding="utf-8"?>
<selector xmlns:android="http://schemas.android.com/apk/res/android">
    <item android:state_checked="true"><shape><solid android:color="#%02X%02X%02X" /><size android:width="24dp" android:height="24dp" /></shape></item>
    <item android:state_selected="true"><shape><solid android:color="#%02X%02X%02X" /><size android:width="24dp" android:height="24dp" /></shape></item>
    <item android:state_pressed="true"><shape><solid android:color="#%02X%02X%02X" /><size android:width="24dp" android:height="24dp" /></shape></item>
    <item><shape><solid android:color="#%02X%02X%02X" /><size android:width="24dp" android:height="24dp" /></shape></item>
</selector>
''' % tuple(b + b + b + a))
        else:
            os.makedirs(RES + '/drawable', exist_ok=True)
            png(RES + '/drawable/%s.png' % n, name_rgb(n, is_background(n)))
    for n in g('mipmap'):
        os.makedirs(RES + '/mipmap', exist_ok=True)
        png(RES + '/mipmap/%s.png' % n, name_rgb(n), 48, 48)

    # anim, raw, xml, font
    for n in g('anim'):
        if re.search(r'in_right|out_right|right_in|right_out|in_left|out_left', n):
            x0, x1 = ('100%', '0') if re.search(r'in_right|right_in', n) else ('0', '100%') if re.search(r'out_right|right_out', n) \
                else ('-100%', '0') if 'in_left' in n else ('0', '-100%')
            body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromXDelta="%s" android:toXDelta="%s" />' % (x0, x1)
        elif re.search(r'bottom|top', n):
            y = '100%' if 'bottom' in n else '-100%'
            y0, y1 = (y, '0') if 'in' in n.split('_') else ('0', y)
            body = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromYDelta="%s" android:toYDelta="%s" />' % (y0, y1)
        else:
            a0, a1 = ('0', '1') if 'in' in n.split('_') or 'fall' in n else ('1', '0')
            body = '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="250" android:fromAlpha="%s" android:toAlpha="%s" />' % (a0, a1)
        write('anim/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
    for n in g('raw'):
        if n.startswith(('lottie_', 'dialog_')):
            write('raw/%s.json' % n, '{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":24,"h":24,"nm":"%s","ddd":0,"assets":[],"layers":[]}\n' % n)
        else:
            write('raw/%s.txt' % n, n + '\n')
    for n in g('xml'):
        if n == 'network_security_config':
            write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<network-security-config>\n    <base-config cleartextTrafficPermitted="true" />\n</network-security-config>\n')
        elif n == 'provider_paths':
            write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<paths>\n    <files-path name="files" path="." />\n    <cache-path name="cache" path="." />\n    <external-path name="external" path="." />\n    <external-files-path name="external_files" path="." />\n    <external-cache-path name="external_cache" path="." />\n</paths>\n')
        elif 'remote_config' in n:
            write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<defaultsMap />\n')
        else:
            write('xml/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<%s />\n' % n)
    fonts = g('font')
    files_ = [n for n in fonts if 'family' not in n]
    for n in fonts:
        if 'family' in n:
            write('font/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<font-family xmlns:android="http://schemas.android.com/apk/res/android">\n' + ''.join(
                '    <font android:font="@font/%s" android:fontStyle="normal" android:fontWeight="%d" />\n' % (f, w)
                for f, w in (('intertight_regular', 400), ('intertight_bold', 700)) if f in files_) + '</font-family>\n')
    # the font files themselves are copies of a system font made by the build (build/res/fonts.txt)
    with open(os.path.join(ROOT, 'build/res/fonts.txt'), 'w') as f:
        for n in files_:
            bold = re.search(r'bold|black|semibold|extrabold', n)
            f.write('%s %s\n' % (n, 'DejaVuSans-Bold.ttf' if bold else 'DejaVuSans.ttf'))
    for t in need:
        if t not in ('id', 'string', 'color', 'dimen', 'integer', 'attr', 'style', 'drawable', 'mipmap',
                     'anim', 'raw', 'xml', 'font', 'layout', 'bool', 'array'):
            sys.stderr.write('not written: %s %s\n' % (t, sorted(need[t])[:20]))

    # layouts
    pinned_ids = {n for (t, n) in pinned if t == 'id'} | set(need.get('id', ())) | {n for t, n in lib if t == 'id'}
    layout_of_binding = {b['cls']: b['layout'] for b in bindings.values()}
    all_layouts = set(need.get('layout', ()))
    def include_layout(bcls):
        if bcls in layout_of_binding:
            return layout_of_binding[bcls]
        for v in snake_variants(bcls[:-len('Binding')]):
            if v in all_layouts:
                return v
        return None
    NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    looked_up = code_lookups(files, all_layouts - set(layouts) - set(data_bindings))
    for n in sorted(all_layouts):
        d = data_bindings.get(n)
        if d:
            kids = []
            for kind, vid, t, tag in d['views']:
                a = ('android:id="@+id/%s"' % vid) if vid else ('android:tag="%s"' % tag)
                kids.append('    <%s\n        %s\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content" />' % (t, a))
            write('layout/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<%s %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:tag="layout/%s_0"%s>\n%s\n</%s>\n' % (
                d['root'], NS, n, '\n    android:orientation="vertical"' if d['root'].endswith('LinearLayout') else '', '\n'.join(kids), d['root']))
            continue
        b = layouts.get(n)
        if not b:
            kids = ['    <%s\n        android:id="@+id/%s"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content" />' % (t, i)
                    for i, t in sorted(looked_up.get(n, {}).items())]
            if kids:
                write('layout/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n%s\n</LinearLayout>\n' % (NS, '\n'.join(kids)))
            else:
                write('layout/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout %s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent" />\n' % NS)
            continue
        root_t = qualify(b['root'], b['imports'], b['pkg'])
        root_id = None
        if b['root_field']:
            for v in [b['root_field']] + snake_variants(b['root_field']):
                if v in pinned_ids:
                    root_id = v
                    break
        kids = []
        for kind, vid, t, var in b['views']:
            if kind == 'view':
                vt = t
                attrs = 'android:id="@+id/%s"\n        android:layout_width="wrap_content"\n        android:layout_height="wrap_content"' % vid
                if re.search(r'Button$', vt) and not re.search(r'ImageButton$|RadioButton$|FloatingActionButton$', vt):
                    attrs += '\n        android:text="%s"' % vid
                kids.append('    <%s\n        %s />' % (vt, attrs))
            else:
                il = include_layout(t)
                if il is None:
                    continue
                if kind == 'include':
                    kids.append('    <include\n        android:id="@+id/%s"\n        layout="@layout/%s" />' % (vid, il))
                else:
                    kids.append('    <include layout="@layout/%s" />' % il)
        if b['merge']:
            body = '<merge %s>\n%s\n</merge>\n' % (NS, '\n'.join(kids))
        else:
            rid = '\n    android:id="@+id/%s"' % root_id if root_id else ''
            head = '<%s %s%s\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"' % (root_t, NS, rid)
            if not kids:
                body = head + ' />\n'
            elif NO_CHILDREN_ROOTS.search(root_t) and not re.search(ONE_CHILD_ROOTS, root_t):
                body = head + ' />\n'
                sys.stderr.write('layout %s: root %s cannot hold its %d views\n' % (n, root_t, len(kids)))
            elif re.search(ONE_CHILD_ROOTS, root_t):
                inner = '\n'.join('    ' + k.replace('\n', '\n    ') for k in kids)
                body = head + '>\n    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n' + inner + '\n    </LinearLayout>\n</%s>\n' % root_t
            else:
                if re.search(r'LinearLayout$', root_t):
                    head += '\n    android:orientation="vertical"'
                body = head + '>\n' + '\n'.join(kids) + '\n</%s>\n' % root_t
        write('layout/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n' + body)
    print('resources:', {t: len(v) for t, v in need.items()}, 'pinned', len(pinned), 'bindings', len(bindings))

if __name__ == '__main__':
    main()
