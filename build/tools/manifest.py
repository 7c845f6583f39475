#!/usr/bin/env python3
"""build/tools/manifest.py CLASSES_DIR: rewrites the generated component block of src/main/AndroidManifest.xml
from the concrete Activity/receiver classes compiled in CLASSES_DIR (launcher kept as written)."""
import os,subprocess,sys,re
HERE=os.path.dirname(os.path.abspath(__file__))
out=subprocess.run(['python3',HERE+'/components.py',sys.argv[1]],capture_output=True,text=True).stdout.split('\n')
p=os.path.join(HERE,'..','..','src','main','AndroidManifest.xml'); s=open(p).read()
acts=[]; recs=[]; app=None
for l in out:
    if not l.strip(): continue
    k,c=l.split()
    if c=='com.lantatix.canales.ActivationActivity': continue
    if k=='activity': acts.append(c)
    elif k=='receiver': recs.append(c)
    elif k=='application': app=c
exported={'com.lantatix.canales.AbrirActivity'}
lines=[]
for c in sorted(acts): lines.append(f'        <activity android:name="{c}" android:exported="{"true" if c in exported else "false"}" />')
for c in sorted(recs): lines.append(f'        <receiver android:name="{c}" android:exported="false" />')
block='        <!-- components in the build -->\n'+'\n'.join(lines)+('\n' if lines else '')+'        <!-- end components -->'
if '<!-- components in the build -->' in s:
    s=re.sub(r'        <!-- components in the build -->.*?        <!-- end components -->',block,s,flags=re.S)
else:
    s=s.replace('    </application>',block+'\n    </application>')
if app and 'android:name="'+app+'"' not in s:
    s=s.replace('<application\n','<application\n        android:name="'+app+'"\n')
open(p,'w').write(s)
print(len(acts),'activities',len(recs),'receivers',app)
