# Writes target/gen/<package>/databinding/<Layout>Binding.java for each layout named after the package:
# a field per view with an id, inflate and bind, as in the committed bindings.
import os, re, sys, xml.etree.ElementTree as ET
ID = '{http://schemas.android.com/apk/res/android}id'
camel = lambda s: re.sub(r'_(\w)', lambda m: m.group(1).upper(), s)
view = lambda tag: tag if '.' in tag else ('android.view.' if tag == 'View' else 'android.widget.') + tag
pkg = sys.argv[1]
for layout in sys.argv[2:]:
    root = ET.parse(f'src/main/res/layout/{layout}.xml').getroot()
    ids = [(e.get(ID).split('/')[1], view(e.tag)) for e in root.iter() if e.get(ID)]
    name, top = camel(layout[0].upper() + layout[1:]) + 'Binding', view(root.tag)
    fields = ''.join(f'  public final {t} {camel(i)};\n' for i, t in ids)
    sets = ''.join(f'    {camel(i)} = java.util.Objects.requireNonNull(root.findViewById(R.id.{i}), "Missing view {i}");\n'
                   for i, _ in ids)
    out = f'target/gen/{pkg.replace(".", "/")}/databinding/{name}.java'
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write(f'''package {pkg}.databinding;
import android.view.*;
import {pkg}.R;
public final class {name} implements androidx.viewbinding.ViewBinding {{
  private final {top} rootView;
{fields}  private {name}(View root) {{
    rootView = ({top}) root;
{sets}  }}
  public {top} getRoot() {{ return rootView; }}
  public static {name} inflate(LayoutInflater inflater) {{ return inflate(inflater, null, false); }}
  public static {name} inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {{
    View root = inflater.inflate(R.layout.{layout}, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }}
  public static {name} bind(View root) {{ return new {name}(root); }}
}}
''')
