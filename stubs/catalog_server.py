#!/usr/bin/env python3
"""Stand-in for the catalogue web API, which can't be had here: serves the app's four calls under
/mapp/api/ from catalog.json beside it, filtered by the super category or id it is given, and one
placeholder image. Usage: python3 stubs/catalog_server.py [PORT] (default 8089)."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
API = "/mapp/api/"


class Handler(BaseHTTPRequestHandler):
    def catalog(self):
        with open(os.path.join(HERE, "catalog.json")) as f:
            return json.load(f)

    def image_url(self):
        return "http://%s/placeholder.png" % self.headers["Host"]

    def subcategories(self):
        return [(c, s) for cs in self.catalog().values() for c in cs for s in c["subcategories"]]

    def products(self):
        img = self.image_url()
        return [dict(p, pimg=img, sid=s["sid"]) for c, s in self.subcategories() for p in s["products"]]

    def answer(self, status, body, kind="application/json"):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_list(self, key, items):
        self.answer(200, json.dumps({key: items, "message": "ok"}).encode())

    def do_POST(self):
        if urlparse(self.path).path != API + "category":
            return self.answer(404, b"")
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        img = self.image_url()
        self.send_list("categorylist", [{"cid": c["cid"], "cname": c["cname"], "cimg": img}
                                        for c in self.catalog().get(request.get("superCategory"), [])])

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/placeholder.png":
            with open(os.path.join(HERE, "placeholder.png"), "rb") as f:
                return self.answer(200, f.read(), "image/png")
        if url.path == API + "subcategory":
            img = self.image_url()
            self.send_list("subcategorylist", [
                {"cid": c["cid"], "cname": c["cname"], "sid": s["sid"], "sname": s["sname"], "simg": img}
                for c, s in self.subcategories() if c["cid"] == query.get("cid")])
        elif url.path == API + "productlist":
            self.send_list("productlist", [p for p in self.products() if p["sid"] == query.get("sid")])
        elif url.path == API + "productdetail":
            self.send_list("productlist", [p for p in self.products() if p["pid"] == query.get("pid")])
        else:
            self.answer(404, b"")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print("catalogue stand-in on http://127.0.0.1:%d%s" % (port, API), flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
