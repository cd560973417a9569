#!/usr/bin/env python3
"""Takes files off pending.txt where they compile.

    python3 build/pending.py PATH_OR_DIR...   try these (paths under src/main/java, or folders)
    python3 build/pending.py --all            try every pending file

Removes the given files from pending.txt, compiles (mvn -o compile), puts back every file that has an
error, and repeats until the build compiles. Prints what came off and rewrites pending.txt.
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PENDING = os.path.join(ROOT, 'pending.txt')
SRC = os.path.join(ROOT, 'target', 'src-main') + '/'
ERROR = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(SRC) + r'(\S+?\.(?:kt|java))[:\[]')


def read():
    with open(PENDING, encoding='utf-8') as f:
        lines = f.read().splitlines()
    return [l for l in lines if l.startswith('#')], [l for l in lines if l and not l.startswith('#')]


def write(header, files):
    with open(PENDING, 'w', encoding='utf-8') as f:
        f.write('\n'.join(header + sorted(set(files))) + '\n')


def failing():
    out = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True).stdout
    bad = {m.group(1) for m in map(ERROR.match, out.splitlines()) if m}
    if not bad and 'BUILD FAILURE' in out or (not bad and '[ERROR]' in out):
        sys.exit('build fails outside the sources:\n' + out[-3000:])
    return bad


def main(args):
    header, files = read()
    if args == ['--all']:
        trying = set(files)
    else:
        trying = {f for f in files if any(f == a.rstrip('/') or f.startswith(a.rstrip('/') + '/') for a in args)}
    rest = [f for f in files if f not in trying]
    while True:
        write(header, rest)
        bad = failing()
        if not bad:
            break
        if not bad & trying:
            sys.exit('files already in the build fail: ' + ' '.join(sorted(bad - trying)))
        trying -= bad
        rest += sorted(bad)
        print('%d put back, %d still trying' % (len(bad), len(trying)), flush=True)
    for f in sorted(trying):
        print('off:', f)


if __name__ == '__main__':
    main(sys.argv[1:])
