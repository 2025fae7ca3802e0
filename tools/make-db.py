#!/usr/bin/env python3
"""Makes src/main/assets/databases/soldetix.db from tools/soldetix-db.sql."""
import os, sqlite3
here = os.path.dirname(os.path.abspath(__file__))
out = os.path.join(here, '..', 'src', 'main', 'assets', 'databases', 'soldetix.db')
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.executescript(open(os.path.join(here, 'soldetix-db.sql')).read())
db.commit()
db.close()
