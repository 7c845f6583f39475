#!/usr/bin/env python3
"""build/tools/components.py CLASSES_DIR : prints concrete app classes that are Activities / receivers / services /
Application, by reading class files' super chains (library bases by name)."""
import os,struct,sys
def parse(p):
    b=open(p,'rb').read(); n=struct.unpack('>H',b[8:10])[0]; i=10; cp=[None]*n; k=1
    while k<n:
        t=b[i]
        if t==1: l=struct.unpack('>H',b[i+1:i+3])[0]; cp[k]=('u',b[i+3:i+3+l].decode('utf8','replace')); i+=3+l
        elif t in(3,4): i+=5
        elif t in(5,6): i+=9; k+=1
        elif t==7: cp[k]=('c',struct.unpack('>H',b[i+1:i+3])[0]); i+=3
        elif t in(8,16,19,20): i+=3
        elif t in(9,10,11,12,17,18): i+=5
        elif t==15: i+=4
        else: raise Exception('tag %d'%t)
        k+=1
    acc,this,sup=struct.unpack('>HHH',b[i:i+6])
    name=lambda x: cp[cp[x][1]][1] if x else None
    return acc,name(this),name(sup)
root=sys.argv[1]; sup={}; acc={}
for dp,dn,fn in os.walk(root):
    for f in fn:
        if f.endswith('.class'):
            a,t,s=parse(os.path.join(dp,f)); sup[t]=s; acc[t]=a
BASES={'android/app/Activity':'activity','android/content/BroadcastReceiver':'receiver','android/app/Service':'service','android/app/Application':'application'}
LIB={'androidx/appcompat/app/AppCompatActivity':'android/app/Activity','androidx/fragment/app/FragmentActivity':'android/app/Activity','androidx/activity/ComponentActivity':'android/app/Activity','androidx/core/app/ComponentActivity':'android/app/Activity'}
def kind(c):
    seen=0
    while c and seen<50:
        if c in BASES: return BASES[c]
        if c in LIB: return BASES[LIB[c]]
        c=sup.get(c); seen+=1
    return None
for t in sorted(sup):
    if t.rsplit('/',1)[-1].startswith('Base'): continue
    if acc[t]&0x0400 or acc[t]&0x0200: continue
    if not (t.startswith('com/lantatix') or t.startswith('app/')): continue
    if '$' in t: continue
    k=kind(t)
    if k: print(k,t.replace('/','.'))
