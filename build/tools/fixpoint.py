#!/usr/bin/env python3
"""build/tools/fixpoint.py [--start all|current] [--dir D] [--max N]
Compiles the app with an excludes list, adds every file with an error to the list, and repeats
until the build compiles. Writes the final list to D/excludes.txt (does not touch build-excludes.txt
unless --apply). New files with errors are excluded too (and reported)."""
import re,subprocess,sys,os,argparse
ap=argparse.ArgumentParser(); ap.add_argument('--start',default='current'); ap.add_argument('--dir',default='/tmp/fp')
ap.add_argument('--max',type=int,default=30); ap.add_argument('--apply',action='store_true'); ap.add_argument('--keep',default='')
a=ap.parse_args()
os.makedirs(a.dir,exist_ok=True)
HERE=os.path.dirname(os.path.abspath(__file__))
ROOT=os.environ.get('ROOT',os.path.dirname(os.path.dirname(HERE)))
GITDIR=os.environ.get('GITDIR',ROOT)
FIRST=subprocess.run(['git','-C',GITDIR,'rev-list','--max-parents=0','HEAD'],capture_output=True,text=True).stdout.split()[-1]
first=subprocess.run(['git','-C',GITDIR,'ls-tree','-r','--name-only',FIRST,'src/main/java'],capture_output=True,text=True).stdout.split()
first=set(p[len('src/main/java/'):] for p in first)
lines=open(ROOT+'/build-excludes.txt').read().splitlines()
perm=[l for l in lines if '#' in l and l.split('#')[0].strip()]
permset=set(l.split('#')[0].strip() for l in perm)
cur=[l.split('#')[0].strip() for l in lines]
cur=set(x for x in cur if x)
ex=set(permset) if a.start=='all' else set(cur)
keep=set(x for x in a.keep.split(',') if x)
exf=a.dir+'/excludes.txt'
pat=re.compile(r'(?:file://)?'+re.escape(a.dir)+r'/build/src/([^:\s]+\.(?:kt|java))(?:[:\[]|\s)')
for it in range(a.max):
    open(exf,'w').write('\n'.join(sorted(ex))+'\n')
    subprocess.run(['rm','-rf',a.dir+'/build/classes',a.dir+'/build/kaptStubs',a.dir+'/build/kotlin-ic'])
    r=subprocess.run(['mvn','-q','-o','compile','-pl','app','-Dapp.build.dir='+a.dir+'/build','-Dexcludes.file='+exf],cwd=ROOT,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(a.dir+f'/log{it}.txt','w').write(out)
    bad=set(pat.findall(out))
    if r.returncode==0:
        print(f'iter {it}: OK, excluded {len(ex)}'); break
    new=bad-ex
    notfirst=[b for b in new if b not in first]
    print(f'iter {it}: rc={r.returncode} errors in {len(bad)} files, new {len(new)}, excluded now {len(ex|new)}',flush=True)
    if notfirst: print('errors in new files:',notfirst[:20])
    if not new:
        print('no file to exclude; see log'); print(out[-3000:]); sys.exit(1)
    ex|=new
if a.apply and r.returncode==0:
    hdr=[l for l in lines if l.startswith('#') and 'not compiling yet' not in l]
    rest=sorted(ex-permset)
    open(ROOT+'/build-excludes.txt','w').write('\n'.join(hdr+perm+['# --- not compiling yet (made by the fixpoint) ---']+rest)+'\n')
    print('applied')
