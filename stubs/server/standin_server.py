#!/usr/bin/env python3
"""Stand-in for the game's servers: the game server (api/request/RequestManager and ServerCommand:
StoreService, FileServerService, C2sService, AnalyticsService), the shop's web API (ShopApi,
MissionsApi, NotificationApi), the account API (LoginClientImpl), the maintenance notice, the ad
module's and LanviTec's calls, the device-id exchange and the file host (masks, music, pack,
picture and skin archives).

It is not the real service. It runs on this machine and computes each answer from the request and
from the plain data files in data/ beside it, in the JSON forms the app's response classes parse.
Per-user state (coins, installed products, stats, favourites, agreements, uploads) is kept in
memory and, with --state FILE, saved to that file after each change.

Start:  python3 stubs/server/standin_server.py [--port 8765] [--host 127.0.0.1] [--state FILE]
The app reaches it through AppBuildInfo.serverUrl (default http://127.0.0.1:8765/).
"""
import argparse
import hashlib
import io
import json
import os
import re
import struct
import sys
import tarfile
import threading
import time
import urllib.parse
import zlib
from email.parser import BytesParser
from email.policy import HTTP as HTTP_POLICY
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
FILES = os.path.join(DATA, "files")

LOCK = threading.Lock()
STATE = {"users": {}, "uploads": {}, "shared": [], "comments": {}, "likes": {}, "events": []}
STATE_FILE = None
NEXT_ID = [int(time.time())]
# The account API requests are signed with an empty secret (login.LoginClientImpl.SECRET_KEY).
ACCOUNT_SECRET = ""


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def save_state():
    if STATE_FILE:
        tmp = STATE_FILE + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(STATE, f)
        os.replace(tmp, STATE_FILE)


def new_id():
    NEXT_ID[0] += 1
    return NEXT_ID[0]


def user(token):
    """State of the user the request's token names; requests without a token share 'anonymous'."""
    key = token or "anonymous"
    users = STATE["users"]
    if key not in users:
        users[key] = {
            "coins": load("coins.json")["start_coins"],
            "day": time.strftime("%Y-%m-%d"), "earned_today": 0,
            "installed": [], "closed_rewards": [], "closed_refunds": [], "stats": {},
            "played_seconds": 0, "experience": 0.0, "assembled_counts": [], "favorites": [], "agreements": {},
            "feedback": [], "uuids": [], "event_stats": {}, "subscription_end": 0,
            "bought_sets": [], "read_messages": [], "deleted_messages": [],
        }
    u = users[key]
    today = time.strftime("%Y-%m-%d")
    if u["day"] != today:
        u["day"], u["earned_today"] = today, 0
    return u


def ok(**fields):
    out = {"status": "ok"}
    out.update(fields)
    return out


def err(code, description):
    return {"status": "err", "error": {"errorCode": code, "code": code, "description": description}}


def first(params, key, default=None):
    v = params.get(key)
    if v is None:
        return default
    return v[0] if isinstance(v, list) else v


# ---------------------------------------------------------------- catalogue helpers

def catalogue():
    return load("products.json")


def product(code):
    for p in catalogue()["products"]:
        if p["code"] == code:
            return p
    return None


def absolute(base, path):
    """Turns a data-file path such as /files/x.png into a URL on this server."""
    if path is None or re.match(r"^[a-z]+://", path):
        return path
    return base + path.lstrip("/")


def shop_product(p, base):
    """A product in the form entities.Product parses."""
    out = dict(p)
    out.pop("pictures", None)
    for k in ("icon_url", "icon_full_url", "icon_big_url", "first_picture_url"):
        if k in out:
            out[k] = absolute(base, out[k])
    out.setdefault("pictures_count", len(p.get("pictures", [])))
    return out


def pack_pictures(p, base):
    pics = []
    for i, pic in enumerate(p.get("pictures", [])):
        q = dict(pic)
        q.setdefault("position", i)
        for k in ("full_url", "icon", "image", "opened_icon"):
            if k in q:
                q[k] = absolute(base, q[k])
        pics.append(q)
    return pics


def download_url(code, base):
    return base + "packs/" + urllib.parse.quote(code) + ".tar"


# ---------------------------------------------------------------- game server (StoreService)

def coin_amount(op):
    table = load("coins.json")["operations"]
    kind = op.get("type")
    details = op.get("details") or {}
    amount = table.get(kind)
    if isinstance(amount, list):
        # a solve pays by the difficulty index its operation names
        index = int(details.get("difficulty", -1))
        amount = amount[index] if 0 <= index < len(amount) else 0
    if amount is None:
        m = re.search(r"(\d+)$", kind or "")
        amount = int(m.group(1)) if m and kind.startswith("card_bonus_coins") else int(details.get("coinsCount", 0))
    ratio = float(details.get("ratio") or 0)
    return int(round(amount * ratio)) if ratio > 0 else amount


def game(path, q, form, files, token, base):
    u = user(token)
    cfg = load("coins.json")
    if path == "unixtime/":
        return ok(time=int(time.time()))
    if path == "api/masks/":
        masks = [dict(m, path=absolute(base, m["path"])) for m in load("masks.json")]
        return ok(masks=masks)
    if path == "api/sounds/":
        tracks = [dict(t, path=absolute(base, t["path"])) for t in load("music.json")]
        return ok(tracks=tracks)
    if path == "api/game_configs/":
        return ok(settings=load("game_configs.json"))
    if path == "api/user/behaviours/get/":
        return ok(behaviours=load("behaviours.json"))
    if path == "api/user/ip_geo/":
        geo = load("geo.json")
        lang = first(q, "lang", "")
        code = geo["by_lang"].get(lang.split("_")[0].split("-")[0].lower(), geo["default"])
        return ok(data=dict(geo["countries"][code], country_code=code))
    if path == "api/user/rewards/get/":
        return ok(rewards=[r for r in load("rewards.json") if str(r["id"]) not in u["closed_rewards"]])
    if path == "api/user/rewards/set_closed/":
        u["closed_rewards"] += [i for i in (first(q, "ids", "") or "").split(",") if i]
        return ok()
    if path == "api/user/refunds/gp/get/":
        return ok(voided_purchases=[r for r in load("refunds.json")
                                    if r.get("purchase_token") not in u["closed_refunds"]])
    if path.rstrip("/") in ("api/user/refunds/gp/set_closed", "/api/user/refunds/gp/set_closed"):
        u["closed_refunds"] += [t for t in (first(form, "tokens", first(q, "tokens", "")) or "").split(",") if t]
        return ok()
    if path == "api/user/subscription/get/":
        end = u["subscription_end"]
        return ok(is_subscribed=end > time.time(), end_time=end)
    if path == "api/user/subscription/update/":
        # No store receipt can be checked here, so a subscription is never granted by this call.
        end = u["subscription_end"]
        return ok(is_subscribed=end > time.time(), end_time=end)
    if path == "api/user/subscription_products/get/":
        return ok(product_codes=[p["code"] for p in catalogue()["products"] if p.get("in_subscription")])
    if path == "api/webshop/products_brief_info/":
        codes = [c for c in (first(q, "product_codes", "") or "").split(",") if c]
        items = [shop_product(p, base) for p in catalogue()["products"] if not codes or p["code"] in codes]
        return ok(products=items)
    if path == "api/user/installed_product/get/":
        return ok(product_codes=list(u["installed"]))
    if path == "api/user/installed_product/add/":
        for c in (first(q, "product_code", first(q, "product_codes", "")) or "").split(","):
            if c and c not in u["installed"]:
                u["installed"].append(c)
        return ok(product_codes=list(u["installed"]))
    if path == "api/user/installed_product/remove/":
        gone = set((first(q, "product_code", first(q, "product_codes", "")) or "").split(","))
        u["installed"] = [c for c in u["installed"] if c not in gone]
        return ok(product_codes=list(u["installed"]))
    if path == "api/user/currency/spend/":
        kind = first(q, "type", "")
        price = cfg["prices"].get(kind)
        if price is None:
            p = product(first(q, "product_code", ""))
            price = p.get("coins", 0) if p else None
        if price is None:
            return err(3, "unknown spend type " + kind)
        if u["coins"] < price:
            return dict(err(5, "not enough coins"), coins=u["coins"])
        u["coins"] -= price
        return ok(coins=u["coins"])
    if path == "api/user/sync_data/":
        ops = json.loads(first(form, "data", "[]") or "[]")
        limit = cfg["day_limit"]
        for op in ops:
            add = max(0, coin_amount(op))
            if op.get("type") in cfg["limited_operations"]:
                add = min(add, max(0, limit - u["earned_today"]))
                u["earned_today"] += add
            u["coins"] += add
        return ok(data={"coins": u["coins"], "day_limit": max(0, limit - u["earned_today"])})
    if path == "api/user/currency/buy/":
        # Coins bought in the store need a receipt the store confirms; none can be confirmed here.
        return dict(err(7, "purchase not verified"), data={"coins": u["coins"], "added_coins": 0})
    if path == "api/webshop/product_download/coins/":
        code = first(q, "product_code", "")
        p = product(code)
        if p is None:
            return err(4, "no such product " + code)
        if code not in u["installed"]:
            if u["coins"] < p.get("coins", 0):
                return dict(err(5, "not enough coins"), coins=u["coins"])
            u["coins"] -= p.get("coins", 0)
            u["installed"].append(code)
        return ok(coins=u["coins"], url=download_url(code, base))
    if path == "api/webshop/product_download/free/":
        code = first(q, "product_code", first(form, "product_code", ""))
        p = product(code)
        if p is None:
            return {"status": "4", "url": None}
        allowed = p.get("is_free") == 1 or code in u["installed"] or \
            (first(q, "subscription") == "1" and u["subscription_end"] > time.time() and p.get("in_subscription"))
        if not allowed:
            return {"status": "41", "url": None}
        return {"status": "ok", "url": download_url(code, base)}
    if path == "api/webshop/product_download/purchase/":
        # Store receipts cannot be verified by the stand-in: a pack is handed out only when it is
        # free or already owned.
        code = first(q, "product_code", first(form, "product_code", ""))
        p = product(code)
        if p is not None and (p.get("is_free") == 1 or code in u["installed"]):
            return {"status": "ok", "url": download_url(code, base)}
        return {"status": "41", "url": None}
    if path == "api/receipt/":
        return err(6, "receipt not verified")
    if path == "api/webshop/products_set/purchase/":
        code = first(q, "set_code", first(form, "set_code", first(q, "product_code", "")))
        sets = {s["code"]: s for s in catalogue()["products_sets"]}
        s = sets.get(code)
        if s is None:
            return err(4, "no such set " + str(code))
        price = s.get("coins_price") or 0
        if u["coins"] < price:
            return dict(err(5, "not enough coins"), coins=u["coins"])
        u["coins"] -= price
        for c in s.get("products", []):
            if c not in u["installed"]:
                u["installed"].append(c)
        u["bought_sets"].append(code)
        return ok(coins=u["coins"], product_codes=s.get("products", []))
    if path == "api/user/rate_it/feedback/":
        u["feedback"].append({k: first(form, k) for k in form})
        return ok()
    if path == "api/apple/uuid/add/":
        u["uuids"].append(first(form, "uuid", first(q, "uuid")))
        return ok()
    if path == "api/user/stats/add/":
        # The level sync: the experience, play time and puzzles per difficulty gained since the
        # last sync are added to the player's totals.
        u["experience"] += float(first(form, "experience", "0") or 0)
        u["played_seconds"] += int(first(form, "played_seconds", "0") or 0)
        counts = u["assembled_counts"]
        for i, n in enumerate((first(form, "assembled_puzzles", "") or "").split(",")):
            if n.strip():
                counts.extend([0] * (i + 1 - len(counts)))
                counts[i] += int(n)
        return ok(user_stats=user_stats(u, first(q, "max_difficulty")))
    if path == "api/user/stats/get2/":
        return ok(user_stats=user_stats(u, first(q, "max_difficulty")))
    if path == "api/user/event_stats/add/":
        # The player's current collect event: point operations are kept per group id (a resent
        # group replaces itself), boosts and rewarded product ids add up. A full sync with nothing to
        # add only reports the event (none yet: no name, no start); any other sync starts the
        # server's current event (event_config's currentEvent) when the player has none.
        ev = u["event_stats"].get("current")
        if not isinstance(ev, dict) or "groups" not in ev:
            if first(form, "full_sync") == "1" and not any(first(form, k) for k in ("stats", "count", "ids")):
                return ok(event="", points=0, boosts=0, start_date="", expired=False)
            ev = {"event": (load("game_configs.json").get("event_config") or {}).get("currentEvent", ""),
                  "groups": {}, "boosts": 0, "ids": [],
                  "start_date": time.strftime("%Y-%m-%d %H:%M:%S", time.gmtime()), "started": int(time.time())}
            u["event_stats"]["current"] = ev
        name = first(form, "event", first(q, "event"))
        if name:
            ev["event"] = name
        stats = json.loads(first(form, "stats", "{}") or "{}")
        for group, ops in stats.items():
            ev["groups"][str(group)] = ops
        count = first(form, "count")
        if count not in (None, ""):
            ev["boosts"] += int(count)
        for pid in (first(form, "ids", "") or "").split(","):
            if pid and pid not in ev["ids"]:
                ev["ids"].append(pid)
        points = sum(int(v) for ops in ev["groups"].values() if isinstance(ops, dict) for v in ops.values())
        days = (load("game_configs.json").get("event_config") or {}).get("durationDays", 0)
        expired = bool(days) and time.time() >= ev["started"] + days * 86400
        return ok(event=ev["event"], points=points, boosts=ev["boosts"], start_date=ev["start_date"],
                  expired=expired)
    if path == "api/user/assembled_puzzle/add/":
        merge_stats(u, first(form, "puzzles", "") or "")
        return ok(puzzles=stats_out(u))
    if path == "api/user/assembled_puzzle/get/":
        # All the player's packs: the app replaces its whole record with the answer, and
        # product_code only names the pack it waits for.
        return ok(puzzles=stats_out(u))
    if path == "api/image_storage/upload/":
        pics = []
        for name, (fname, blob) in files.items():
            pid = str(new_id())
            STATE["uploads"][pid] = blob.hex()
            pics.append({"id": pid, "description": fname, "url": base + "uploads/" + pid + ".jpg"})
        return {"status": "ok", "pictures": pics}
    if path == "api/social/puzzle_create/":
        pid = None
        for name, (fname, blob) in files.items():
            pid = str(new_id())
            STATE["uploads"][pid] = blob.hex()
            STATE["shared"].append({"identifier": pid, "user_id": token or "anonymous", "network": "so",
                                    "src": base + "uploads/" + pid + ".jpg", "time": int(time.time()),
                                    "likes": 0})
        # the identifier names the new puzzle in the share command that follows (puzzle_share_friends)
        return ok(identifier=pid)
    return None


def merge_stats(u, puzzles):
    """Adds the assembled puzzles the app sends as "<pack>_<picture>_0_<difficulty>,..."."""
    for key in puzzles.split(","):
        parts = key.rsplit("_", 3)
        if len(parts) != 4 or not parts[3].lstrip("-").isdigit():
            continue
        pid, image, diff = parts[0], parts[1], int(parts[3])
        known = u["stats"].setdefault(pid, {})
        known[image] = sorted(set(known.get(image, [])) | {diff})


def user_stats(u, max_difficulty):
    """The player's totals as UserStatistics: the level reached by the experience in the table
    of data/levels.json (level l from p points on), the progress towards the next level, the
    puzzles assembled per difficulty (up to max_difficulty) and the play time."""
    exp = u["experience"]
    table = sorted(load("levels.json"), key=lambda t: t["p"])
    level, progress = table[0]["l"], 0.0
    for i, t in enumerate(table):
        if exp >= t["p"]:
            level = t["l"]
            nxt = table[i + 1]["p"] if i + 1 < len(table) else None
            progress = (exp - t["p"]) / (nxt - t["p"]) if nxt is not None else 1.0
    counts = list(u["assembled_counts"])
    if max_difficulty not in (None, ""):
        size = int(max_difficulty) + 1
        counts = (counts + [0] * size)[:size]
    return {"level_info": {"level": level, "progress": progress, "experience": exp},
            "assembled_puzzles": counts, "played_seconds": u["played_seconds"]}


def stats_out(u):
    return [{"product_id": pid, "images": [{"id": i, "difficulties": d} for i, d in images.items()]}
            for pid, images in u["stats"].items()]


# ---------------------------------------------------------------- social commands (c2s / pc2s)

def social(form, token):
    data = json.loads(first(form, "data", "{}") or "{}")
    me = first(form, "token", token) or "anonymous"
    u = user(me)
    returns = []
    for cmd in data.get("commands", []):
        name = cmd.get("command")
        args = cmd.get("args", {}) or {}
        returns.append(dict(social_command(name, args, me, u), command=name))
    return {"status": "ok", "salt": data.get("salt"), "returns": returns}


def social_command(name, args, me, u):
    shared = STATE["shared"]
    offset = int(args.get("offset", 0) or 0)
    limit = int(args.get("limit", 30) or 30)
    if args.get("start") is not None:
        # the app's lists page by "start"/"stop", counted from 1 with stop excluded (1..41: 40)
        offset = max(0, int(args["start"]) - 1)
        limit = max(0, int(args.get("stop") or 0) - int(args["start"]))
    if name in ("get_world_puzzles", "get_world_last_puzzles", "get_world_month_puzzles",
                "get_world_week_puzzles", "get_world_best_puzzles", "get_friends_puzzles",
                "get_world_user_puzzles", "get_my_puzzles", "get_my_own_puzzles", "get_my_all_puzzles"):
        items = list(shared)
        if name.startswith("get_my"):
            items = [p for p in items if p["user_id"] == me]
        elif name == "get_world_user_puzzles":
            author = args.get("user") or {}
            if isinstance(author, str):
                author = json.loads(author)
            # the author as the app names it: {"nw": network, "nid": the author's user id}
            items = [p for p in items if p["user_id"] == author.get("nid")]
        elif name == "get_friends_puzzles":
            friends = set(u.get("friends", []))
            items = [p for p in items if p["user_id"] in friends]
        if name == "get_world_best_puzzles":
            items.sort(key=lambda p: -p["likes"])
        else:
            items.sort(key=lambda p: -p["time"])
        page = items[offset:offset + limit]
        key = "my_puzzles" if name.startswith("get_my") else "puzzless"
        return {"status": "ok", "return": {key: page, "full_length": len(items)}}
    if name == "get_puzzle":
        for p in shared:
            if p["identifier"] == args.get("identifier"):
                return {"status": "ok", "return": {"puzzle": p}}
        return {"status": "err", "errorCode": 4, "description": "no such puzzle"}
    if name == "can_user_share":
        return {"status": "ok", "return": {"can_user_share": me != "anonymous", "code": 0, "desc": ""}}
    if name == "set_friends":
        u["friends"] = list(args.get("friends", []))
        return {"status": "ok"}
    if name == "puzzle_like":
        for p in shared:
            if p["identifier"] == args.get("identifier"):
                who = STATE["likes"].setdefault(p["identifier"], [])
                if me not in who:
                    who.append(me)
                    p["likes"] += 1
        return {"status": "ok"}
    if name == "unshare":
        ids = args.get("identifiers") or [args.get("identifier")]
        STATE["shared"] = [p for p in shared if not (p["identifier"] in ids and p["user_id"] == me)]
        return {"status": "ok"}
    if name == "comment":
        lst = STATE["comments"].setdefault(str(args.get("identifier")), [])
        c = {"identifier": args.get("identifier"), "network": args.get("network"), "user_id": me,
             "index": len(lst), "comment": args.get("comment"), "time": int(time.time()),
             "owner_user_id": args.get("user_id"), "owner_network": args.get("network"),
             "local_hash": args.get("local_hash"), "userinfo": args.get("userinfo")}
        lst.append(c)
        return {"status": "ok", "return": {"comment": c}}
    if name == "get_comments":
        return {"status": "ok", "return": {"comments": STATE["comments"].get(str(args.get("identifier")), [])}}
    if name in ("mbox_msg_get",):
        msgs = [m for m in mailbox(me) if m["msg_id"] not in u["deleted_messages"]]
        for m in msgs:
            m["status"] = "read" if m["msg_id"] in u["read_messages"] else "new"
        return {"status": "ok", "return": {"messages": msgs}}
    if name == "mbox_msg_read":
        u["read_messages"].append(args.get("msg_id"))
        return {"status": "ok"}
    if name == "mbox_msg_delete":
        u["deleted_messages"].append(args.get("msg_id"))
        return {"status": "ok"}
    if name == "puzzle_share_friends":
        # finishes a share: the uploaded puzzle gets its title, share settings and author info; the
        # app sends it over pc2s without a token when not logged in, and the identifier of the
        # upload then names the puzzle
        for p in shared:
            if p["identifier"] == args.get("identifier") and me in (p["user_id"], "anonymous"):
                for key, field in (("title", "title"), ("share", "share_settings"), ("userinfo", "userinfo")):
                    if args.get(key) is not None:
                        p[field] = args.get(key)
        return {"status": "ok"}
    if name in ("ask_friend", "get_friends"):
        return {"status": "ok"}
    if name == "get_favorites":
        return {"status": "ok", "args": {"favorites": u["favorites"]}}
    if name == "add_favorite":
        item = {"code": args.get("code"), "type": args.get("type")}
        if item not in u["favorites"]:
            u["favorites"].append(item)
        return {"status": "ok", "args": u["favorites"]}
    if name == "del_favorite":
        u["favorites"] = [f for f in u["favorites"] if f.get("code") != args.get("code")]
        return {"status": "ok", "args": u["favorites"]}
    if name == "get_agreements":
        return {"status": "ok", "args": {"gdpr_status": u["agreements"].get("gdpr", "")}}
    if name == "set_agreement":
        u["agreements"]["gdpr"] = str(args.get("gdpr_status", ""))
        return {"status": "ok"}
    return {"status": "err", "errorCode": -1, "description": "unknown command " + str(name)}


def mailbox(me):
    """Comments and likes on the user's shared puzzles, as mailbox messages."""
    out = []
    for p in STATE["shared"]:
        if p["user_id"] != me:
            continue
        short = {k: p[k] for k in ("identifier", "user_id", "network")}
        for c in STATE["comments"].get(p["identifier"], []):
            out.append({"msg_id": "c-%s-%s" % (p["identifier"], c["index"]),
                        "msg": {"type": "comment", "content": {"puzzle": short, "comment": c}}})
        for who in STATE["likes"].get(p["identifier"], []):
            out.append({"msg_id": "l-%s-%s" % (p["identifier"], who),
                        "msg": {"type": "puzzle_like", "content": {"puzzle": short, "user_id": who}}})
    return out


# ---------------------------------------------------------------- shop web API

def shop(path, q, base):
    cat = catalogue()
    if path == "api/webshop/all_products/":
        now = int(time.time())
        prods = {p["code"]: shop_product(p, base) for p in cat["products"] if p.get("is_visible", True)}
        hidden = {p["code"]: shop_product(p, base) for p in cat["products"] if not p.get("is_visible", True)}
        rev = int(first(q, "webshop_revision", 0) or 0)
        return {"server_unixtime": now, "server_time_iso8601": time.strftime("%Y-%m-%dT%H:%M:%S+0000", time.gmtime(now)),
                "webshop_revision": cat["webshop_revision"], "popularity_revision": cat["popularity_revision"],
                "categories": [dict(c, icon_url=absolute(base, c.get("icon_url")), image_url=absolute(base, c.get("image_url")))
                               for c in cat["categories"]],
                "products": prods if rev < cat["webshop_revision"] else {},
                "popularity": {p["code"]: p.get("popularity", 0) for p in cat["products"]},
                "products_sets": cat["products_sets"], "featured": cat.get("featured", []),
                "my_collection_featured": cat.get("my_collection_featured", []),
                "price_schedule": [s for s in cat.get("price_schedule", []) if s["start"] <= now < s["end"]],
                "hidden_products": hidden, "category_types": cat.get("category_types", {}),
                "featured_popups": cat.get("featured_popups", []), "featured_top_pack_first": False}
    if path == "api/webshop/featured_popups/":
        return {"status": "ok", "featured_popups": cat.get("featured_popups", [])}
    if path == "api/webshop/product/":
        p = product(first(q, "product_code", ""))
        if p is None:
            return {"status": "err", "error": {"errorCode": "4", "description": "no such product"}}
        pics = pack_pictures(p, base)
        return {"status": "ok", "product": shop_product(p, base), "pictures": pics, "images_count": len(pics)}
    if path == "api/webshop/product_extra/":
        # Bonus pictures of a (daily) pack: listed in data/packs/<code>-extra/extra.json, their
        # images sent as one archive of that folder. Error code "3" says the pack has none.
        code = first(q, "product_code", "")
        extra_dir = os.path.join(DATA, "packs", code + "-extra")
        if product(code) is None:
            return {"status": "err", "error": {"errorCode": "4", "description": "no such product"}}
        if not os.path.isfile(os.path.join(extra_dir, "extra.json")):
            return {"status": "err", "error": {"errorCode": "3", "description": "no pictures"}}
        with open(os.path.join(extra_dir, "extra.json"), encoding="utf-8") as f:
            extras = json.load(f)
        now = int(time.time())
        pics = [dict(e, package_id=code, full_url=absolute(base, e.get("full_url")),
                     image_url=absolute(base, e.get("image_url")),
                     opened_preview_url=absolute(base, e.get("opened_preview_url")))
                for e in extras if e.get("available_date", 0) <= now]
        return {"status": "ok", "product": {"pictures": pics,
                                            "tar_url": base + "packs/" + urllib.parse.quote(code) + "-extra.tar"}}
    if path == "api/webshop/product_localization/":
        # The pack's l10n.json, as the app writes it beside the unpacked pack.
        code = first(q, "product_code", "")
        l10n = os.path.join(DATA, "packs", code, "l10n.json")
        if product(code) is None or not os.path.isfile(l10n):
            return {"status": "err", "error": {"errorCode": "4", "description": "no such product"}}
        with open(l10n, encoding="utf-8") as f:
            return json.load(f)
    if path == "api/webshop/search/":
        text = (first(q, "query", first(q, "q", "")) or "").strip().lower()
        promo = {c["code"].lower(): c for c in cat.get("promo_codes", [])}
        if text in promo:
            c = promo[text]
            found = [shop_product(product(x), base) for x in c.get("products", []) if product(x)]
            # promo_code carries the code's state, as the app reads it (found / expired).
            state = "expired" if c.get("end_time", 0) < time.time() else "found"
            return {"promo_type": c["type"], "promo_code": state, "found_products": found,
                    "subscription_status": "", "end_time": c.get("end_time", 0)}
        found = [shop_product(p, base) for p in cat["products"]
                 if text and (text in p.get("name", "").lower() or text in p["code"].lower())]
        return {"promo_type": "", "promo_code": "", "found_products": found, "subscription_status": "", "end_time": 0}
    if path == "api/messages/":
        # The inbox messages still running (end_date in server seconds), as NotificationResponse.
        now = int(time.time())
        return ok(data=[dict(m, image_url=absolute(base, m.get("image_url")), preview_url=absolute(base, m.get("preview_url")))
                        for m in load("messages.json") if int(m.get("end_date") or 0) >= now])
    return None


# ---------------------------------------------------------------- file host

def file_bytes(path):
    """A file under data/files, a pack archive built from data/packs/<code>/, or an upload."""
    m = re.match(r"^uploads/(\d+)\.jpg$", path)
    if m and m.group(1) in STATE["uploads"]:
        return bytes.fromhex(STATE["uploads"][m.group(1)]), "image/jpeg"
    m = re.match(r"^packs/([^/]+)\.tar$", path)
    if m:
        return tar_of(os.path.join(DATA, "packs", urllib.parse.unquote(m.group(1))))
    m = re.match(r"^upload/masks/mask_(\d+)\.tar$", path)
    if m:
        return mask_tar(int(m.group(1)))
    full = os.path.normpath(os.path.join(FILES, path))
    if not full.startswith(FILES):
        return None
    if os.path.isfile(full):
        with open(full, "rb") as f:
            return f.read(), guess_type(full)
    if full.endswith(".tar"):
        return tar_of(full[:-4])
    return None


def tar_of(directory):
    if not os.path.isdir(directory):
        return None
    buf = io.BytesIO()
    with tarfile.open(fileobj=buf, mode="w", format=tarfile.USTAR_FORMAT) as tar:
        for name in sorted(os.listdir(directory)):
            tar.add(os.path.join(directory, name), arcname=name)
    return buf.getvalue(), "application/x-tar"


def mask_tar(mask_id):
    """A mask archive as MaskDownloader unpacks it into files/masks/<id>/ and the game reads it:
    info/coordinates.xml (the atlas of piece tiles, one item per piece, as in res/xml/beginer.xml)
    and the page it names, pieces/pieces.png; both computed from the mask's columns and rows. As in
    res/xml, the tiles cover a 2000 x 1440 picture (the extent PuzzleGameScene mirrors flipped pieces
    against), each tile at its place in the picture (dst) and at the same place on the page (src)."""
    mask = next((m for m in load("masks.json") if m["id"] == mask_id), None)
    if mask is None:
        return None
    cols, rows = mask["columns"], mask["rows"]
    tw, th = 2000 / cols, 1440 / rows
    num = lambda v: ("%.4f" % v).rstrip("0").rstrip(".")
    items = []
    for n in range(cols * rows):
        x, y = num((n % cols) * tw), num((n // cols) * th)
        items.append('        <item Number="%d" srcx="%s" srcy="%s" dstx="%s" dsty="%s" width="%s" height="%s" />'
                     % (n, x, y, x, y, num(tw), num(th)))
    xml = ('<?xml version="1.0" encoding="utf-8"?>\n<atlas>\n    <page file="pieces.png">\n'
           + "\n".join(items) + "\n    </page>\n</atlas>\n").encode("utf-8")
    buf = io.BytesIO()
    with tarfile.open(fileobj=buf, mode="w", format=tarfile.USTAR_FORMAT) as tar:
        # The folders come first: the unpacker creates a file's folder only from its own entry.
        for name in ("info", "pieces"):
            info = tarfile.TarInfo(name)
            info.type, info.mode, info.mtime = tarfile.DIRTYPE, 0o755, mask.get("updated_at", 0)
            tar.addfile(info)
        for name, blob in (("info/coordinates.xml", xml), ("pieces/pieces.png", grid_png(tw, th))):
            info = tarfile.TarInfo(name)
            info.size, info.mtime = len(blob), mask.get("updated_at", 0)
            tar.addfile(info, io.BytesIO(blob))
    return buf.getvalue(), "application/x-tar"


def grid_png(tw, th):
    """A grey RGB 2000 x 1440 page of tw x th tiles, alternate tiles lighter (a placeholder piece page)."""
    width, height = 2000, 1440
    lines = [bytes([0]) + b"".join(bytes((v, v, v)) for v in
                                   (0xd0 if (int(x // tw) + parity) % 2 == 0 else 0xa0 for x in range(width)))
             for parity in (0, 1)]
    raw = b"".join(lines[int(y // th) % 2] for y in range(height))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(bytes(raw), 9)) + chunk(b"IEND", b""))


def guess_type(name):
    ext = name.rsplit(".", 1)[-1].lower()
    return {"png": "image/png", "jpg": "image/jpeg", "jpeg": "image/jpeg", "json": "application/json",
            "ogg": "audio/ogg", "mp3": "audio/mpeg", "wav": "audio/wav", "tar": "application/x-tar"}.get(
        ext, "application/octet-stream")


# ---------------------------------------------------------------- other services

def services(path, q, form, raw_json, base):
    """Maintenance notice, missions config, the ad module's geo and collect calls (Inga) and the
    cross-promo bonus service (LanviTec)."""
    if path == "uploads/app/maintenance/":
        m = load("maintenance.json")
        fmt = "%Y-%m-%d %H:%M:%S"
        # the maintenance is always the given hours ahead of now, so its notice is due
        start = time.time() + m["starts_in_hours"] * 3600
        return {"start_time": time.strftime(fmt, time.gmtime(start)),
                "end_time": time.strftime(fmt, time.gmtime(start + m["hours"] * 3600)),
                "current_time": time.strftime(fmt, time.gmtime()), "message": m["message"]}
    if path == "api/missions_configs/":
        cfg = os.path.join(FILES, "upload", "missions", "missions_config.json")
        return ok(config={"updated_at": int(os.path.getmtime(cfg)), "url": base + "upload/missions/missions_config.json"})
    if path == "geoip/get":
        return {"country": {"code": load("geo.json")["default"]}}
    if path == "collect/ad_module":
        STATE["events"].append(raw_json)
        return {}
    if path in ("lanvitec_do", "event"):
        return lanvitec(path, first(form, "event", "{}") or "{}", first(form, "platform"))
    if path == "m/ad":
        return mopub_ad(first(q, "id") or first(form, "id"))
    return None


def mopub_ad(unit_id):
    """The MoPub ad server's answer for one ad unit (a MoPub request sent here, e.g. by a test's URL
    rewriter): the network adapter class that mopub_ads.json gives for the unit, with its server
    extras, or a "clear" (no fill) for an unknown unit."""
    cfg = load("mopub_ads.json")
    unit = cfg["units"].get(unit_id or "")
    if unit is None:
        meta = {"x-adtype": "clear", "x-refreshtime": cfg["refresh_seconds"]}
    else:
        meta = {"x-adtype": "custom", "x-custom-event-class-name": unit["class"],
                "x-custom-event-class-data": json.dumps(cfg["network_ids"]),
                "x-networktype": "custom", "x-refreshtime": cfg["refresh_seconds"]}
        for key, value in unit.get("metadata", {}).items():
            meta[key] = value
    return {"ad-responses": [{"content": "", "metadata": meta}], "x-next-url": "",
            "x-request-id": hashlib.md5((unit_id or "").encode()).hexdigest()}


def lanvitec(path, event_json, platform):
    try:
        event = json.loads(event_json)
    except ValueError:
        event = {}
    kind = event.get("type", "")
    pick = lambda *names: next((event[n] for n in names if n in event), None)
    bonus = STATE.setdefault("lanvitec", {"balance": 0, "progress": 0, "log": {}, "viewed": []})
    cfg = load("lanvitec.json")
    if path == "lanvitec_do":
        if kind.endswith("GetActions"):
            return {"response": {key: [a for a in cfg[key] if a.get("platform") in (None, platform)]
                                 for key in ("partner_actions", "extended_actions")}}
        action = pick("action_id", "actionId")
        if action is not None:
            bonus["viewed"].append({"action": action, "type": kind, "progress": pick("progress")})
        return {"response": None}
    if kind == "in.set_game_action_progress":
        shift = pick("shift_progress", "shiftProgress")
        count = pick("progress_count", "progressCount")
        if count is not None:
            bonus["progress"] = int(count)
        elif shift is not None:
            bonus["progress"] += int(shift)
        return {"rc": 0, "data": {"progress": bonus["progress"], "type": kind}}
    if kind == "in.get_user_game_actions_info":
        return {"rc": 0, "data": {"user_game_actions": cfg["game_actions"], "type": kind}}
    if kind in ("in.get_user_reward_balance", "in.start_game_action", "in.finish_game_action"):
        if kind == "in.start_game_action":
            bonus["progress"] = int(pick("progress") or 0)
        if kind == "in.finish_game_action" and bonus["progress"] >= cfg["progress_for_reward"]:
            uid = str(pick("game_action_uid", "gameActionUid") or "bonus")
            bonus["balance"] += cfg["reward"]
            bonus["log"].setdefault(uid, {})[str(int(time.time()))] = {"amount": cfg["reward"]}
            bonus["progress"] = 0
        return {"rc": 0, "data": {"balance": {"coins": bonus["balance"]}, "balance_log": bonus["log"], "type": kind}}
    return {"rc": 1, "data": None}


def device_id(body):
    """The device-id exchange of com.evrito.deviceid (POST /event with a JSON RequestId:
    desired_uid, tokens, type), answered as its ResponseId {"rc","message","data"}. The id already
    known for any of the device's tokens is its id; otherwise the desired id (or a new one) is
    registered for all of them. Empty tokens come back as invalid_tokens."""
    known = STATE.setdefault("device_ids", {})
    sent = body.get("tokens") or []
    tokens = [t for t in sent if isinstance(t, str) and t]
    uid = next((known[t] for t in tokens if t in known), None) or body.get("desired_uid") or "d%d" % new_id()
    for t in tokens:
        known.setdefault(t, uid)
    return {"rc": 0, "message": "", "data": {"device_uid": uid, "user_uid": uid, "type": body.get("type", ""),
                                             "invalid_tokens": [t for t in sent if t not in tokens]}}


# ---------------------------------------------------------------- account (login) API

def account_api(form):
    """The login API of login.LoginClientImpl: form fields data/token/md5, data holding
    {"commands":[{"command","args"}]}; answered with {"status","returns":[{"command","status",
    "return"}]} or {"status":"err","reason":{"code","description"}}."""
    data = first(form, "data", "") or ""
    token = first(form, "token", "") or ""
    if hashlib.md5((data + token + ACCOUNT_SECRET).encode("utf-8")).hexdigest() != (first(form, "md5", "") or "").lower():
        return {"status": "err", "reason": {"code": 3, "description": "bad signature"}}
    try:
        commands = json.loads(data).get("commands", [])
    except ValueError:
        return {"status": "err", "reason": {"code": 1, "description": "bad data"}}
    accounts = STATE.setdefault("accounts", {})
    sessions = STATE.setdefault("sessions", {})
    returns = []
    for cmd in commands:
        name, args = cmd.get("command"), cmd.get("args") or {}
        if name == "login":
            network = "facebook" if args.get("network_token") else "device"
            key = args.get("user_id") if network == "facebook" else (args.get("device_key") or args.get("device_id"))
            key = network + ":" + str(key or "anonymous")
            acc = accounts.get(key)
            if acc is None:
                n = len(accounts) + 1
                acc = accounts[key] = {"xid": "x%06d" % n, "puzzles_market_id": "pm%06d" % n,
                                       "registration_time": int(time.time()), "network": network,
                                       "key": args.get("device_key") or "dk%06d-%d" % (n, new_id())}
            new_token = "t%d" % new_id()
            sessions[new_token] = key
            returns.append({"command": name, "status": "ok", "return": dict(acc, token=new_token, main=True)})
            continue
        if token not in sessions:
            return {"status": "err", "reason": {"code": 2, "description": "token expired"}}
        acc = accounts[sessions[token]]
        if name == "get_basic_info":
            ret = {"xid": acc["xid"], "puzzles_market_id": acc["puzzles_market_id"],
                   "market_id": acc["puzzles_market_id"], "registration_time": str(acc["registration_time"])}
        elif name == "session_end":
            sessions.pop(token, None)
            ret = {}
        else:
            if name == "set_push_token":
                acc["push_token"] = args.get("token")
            elif name == "update_user_info":
                acc.setdefault("info", {}).update(args)
            ret = {}
        returns.append({"command": name, "status": "ok", "return": ret})
    return {"status": "ok", "returns": returns}


# ---------------------------------------------------------------- HTTP

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if not self.server.quiet:
            sys.stderr.write("standin: " + (fmt % args) + "\n")

    def base(self):
        host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
        return "http://%s/" % host

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(n) if n else b""

    def parse(self):
        url = urllib.parse.urlsplit(self.path)
        q = urllib.parse.parse_qs(url.query, keep_blank_values=True)
        form, files = {}, {}
        raw = self.body() if self.command == "POST" else b""
        self.raw_json = None
        ctype = self.headers.get("Content-Type", "")
        if ctype.startswith("application/x-www-form-urlencoded"):
            form = urllib.parse.parse_qs(raw.decode("utf-8"), keep_blank_values=True)
        elif ctype.startswith("multipart/form-data"):
            msg = BytesParser(policy=HTTP_POLICY).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                fname = part.get_filename()
                payload = part.get_payload(decode=True) or b""
                if fname is not None:
                    files[name] = (fname, payload)
                else:
                    form[name] = [payload.decode("utf-8", "replace")]
        elif raw:
            try:
                self.raw_json = json.loads(raw)
                form = {k: [v if isinstance(v, str) else json.dumps(v)] for k, v in self.raw_json.items()}
            except (ValueError, AttributeError):
                form = {}
        return url.path.lstrip("/"), q, form, files

    def send(self, code, payload, ctype="application/json; charset=utf-8"):
        if not isinstance(payload, (bytes, bytearray)):
            payload = json.dumps(payload).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    def handle_any(self):
        path, q, form, files = self.parse()
        token = first(q, "token") or first(form, "token")
        base = self.base()
        with LOCK:
            if path == "" and self.command == "POST":
                answer = account_api(form)
            elif path in ("c2s", "pc2s"):
                answer = social(form, token)
            elif path == "event" and isinstance(self.raw_json, dict) and "desired_uid" in self.raw_json:
                answer = device_id(self.raw_json)
            elif path == "collect/":
                STATE["events"].append({k: first(form, k) for k in form})
                answer = ok()
            else:
                answer = game(path, q, form, files, token, base)
                if answer is None:
                    answer = shop(path, q, base)
                if answer is None:
                    answer = services(path, q, form, self.raw_json, base)
            if answer is not None:
                save_state()
                return self.send(200, answer)
            found = file_bytes(path)
        if found is None:
            return self.send(404, err(404, "not found: /" + path))
        self.send(200, found[0], found[1])

    do_GET = do_POST = do_HEAD = handle_any


def serve(host="127.0.0.1", port=8765, state_file=None, quiet=False):
    """Starts the server on a background thread and returns it (port 0 picks a free port)."""
    global STATE_FILE
    STATE_FILE = state_file
    if state_file and os.path.exists(state_file):
        with open(state_file, encoding="utf-8") as f:
            STATE.update(json.load(f))
    server = ThreadingHTTPServer((host, port), Handler)
    server.quiet = quiet
    threading.Thread(target=server.serve_forever, daemon=True).start()
    return server


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--state", default=None, help="file the per-user state is kept in between runs")
    ap.add_argument("--quiet", action="store_true")
    a = ap.parse_args()
    server = serve(a.host, a.port, a.state, a.quiet)
    print("standin server on http://%s:%d/" % server.server_address[:2], flush=True)
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        server.shutdown()


if __name__ == "__main__":
    main()
