#!/usr/bin/env python3
"""Stand-in for the app's API server (http://api.studyhub.example), standard library only.

Usage: python3 stubs/api_server.py [PORT]   (default 18080, on 127.0.0.1)

It serves the content of api_data.json beside it, filtered and paged, and keeps in memory what
the client sends: comments, views, searches, favourites, praise, feedback, user fields, asks and
answers. Every answer is {"status": 0 or 1, "msg": ..., "page": ..., "data": ...}; for paged lists
"page" is 1 when a further page follows. Favourite types are "question", "video" and "videoSet".
Picture recognition is not rebuilt: search_by_pic reads the bytes of the upload as the recognised
text.
"""
import json
import os
import random
import shutil
import sys
import tempfile
from collections import Counter
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "api_data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
UPLOADS = os.path.join(tempfile.gettempdir(), "zentavex-uploads")
shutil.rmtree(UPLOADS, ignore_errors=True)
os.makedirs(UPLOADS)
for key in ("comments", "asks", "answers", "feedback"):
    DATA.setdefault(key, [])
favourites, praised, searches, user = set(), set(), Counter(), {"uid": 0}
HANDLERS = {}


def api(fn):
    HANDLERS[fn.__name__] = fn
    return fn


def ok(data="ok", page=0):
    return {"status": 0, "msg": "", "page": page, "data": data}


def fail(msg):
    return {"status": 1, "msg": msg, "page": 0, "data": None}


def num(f, key, default=0):
    try:
        return int(f.get(key) or default)
    except ValueError:
        return default


def by_id(rows, i):
    return next((r for r in rows if r["id"] == i), None)


def next_id(rows):
    return max([r["id"] for r in rows] + [0]) + 1


def paged(items, f, size=10):
    page, size = max(num(f, "page", 1), 1), num(f, "size", size)
    return ok(items[(page - 1) * size:page * size], 1 if len(items) > page * size else 0)


def gs(f):
    return num(f, "grade_id"), num(f, "subject_id")


def row_gs(b):
    return b["gradeId"], b["subjectId"]


def question_gs(q):
    bank = by_id(DATA["banks"], by_id(DATA["knowledge"], q["knowledgeId"])["bankId"])
    return row_gs(bank)


def video_gs(v):
    return row_gs(by_id(DATA["videoSets"], v["sid"]))


def search(f, keyword):
    if keyword:
        searches[(keyword, num(f, "grade_id"), num(f, "subject_id"))] += 1
    return paged([q for q in DATA["questions"] if keyword and keyword in q["content"]], f)


def save_files(files, key):
    paths = []
    for name, content in files.get(key, []):
        path = os.path.join(UPLOADS, "%d_%s" % (len(os.listdir(UPLOADS)), os.path.basename(name)))
        with open(path, "wb") as out:
            out.write(content)
        paths.append(path)
    return paths


def fav_ids(kind):
    return {i for t, i in favourites if t == kind}


# --- content: banks, knowledge points, questions, papers, videos, search ---

@api
def get_question_bank(f, files):
    return ok([b for b in DATA["banks"] if row_gs(b) == gs(f)])


@api
def get_knowledge_type(f, files):
    return ok([k for k in DATA["knowledge"] if k["bankId"] == num(f, "bank_id")])


@api
def get_questions(f, files):
    kid = num(f, "knowledge_id")
    return paged([q for q in DATA["questions"] if kid in (0, q["knowledgeId"])], f)


@api
def get_train_question(f, files):
    pool = [q for q in DATA["questions"] if question_gs(q) == gs(f)]
    return ok(random.sample(pool, min(5, len(pool))))


@api
def get_papers(f, files):
    province = num(f, "paper_province")
    papers = [p for p in DATA["papers"] if row_gs(p) == gs(f) and province in (0, p["province"])]
    return ok(papers[:num(f, "size", 20)])


@api
def get_province_which_has_papers(f, files):
    used = {p["province"] for p in DATA["papers"] if row_gs(p) == gs(f)}
    return ok([p for p in DATA["provinces"] if p["id"] in used])


@api
def get_paper_by_id(f, files):
    paper = by_id(DATA["papers"], num(f, "paper_id"))
    if not paper:
        return fail("试卷不存在")
    return ok([by_id(DATA["questions"], i) for i in paper["questionIds"]])


@api
def get_video_set_lists(f, files):
    return ok([s for s in DATA["videoSets"] if row_gs(s) == gs(f)])


@api
def get_videolist_collection_by_sid(f, files):
    return ok([v for v in DATA["videos"] if v["sid"] == num(f, "sid")])


@api
def get_related_video_list(f, files):
    return ok([v for v in DATA["videos"] if video_gs(v) == gs(f) and v["id"] != num(f, "video_id")])


@api
def get_video_detail_by_question_id(f, files):
    question = by_id(DATA["questions"], num(f, "question_id"))
    video = question and by_id(DATA["videos"], question.get("videoId", 0))
    return ok([video]) if video else fail("该题没有讲解视频")


@api
def update_video_views(f, files):
    video = by_id(DATA["videos"], num(f, "video_id"))
    if not video:
        return fail("视频不存在")
    video["views"] += 1
    return ok(str(video["views"]))


@api
def get_video_comment(f, files):
    return ok([c for c in DATA["comments"] if c["videoId"] == num(f, "video_id")])


@api
def submit_comment(f, files):
    comment = {"id": next_id(DATA["comments"]), "videoId": num(f, "video_id"),
               "uid": num(f, "user_id"), "content": f.get("content", "")}
    DATA["comments"].append(comment)
    return ok(str(comment["id"]))


@api
def question_search(f, files):
    return search(f, f.get("keyword", "").strip())


@api
def search_by_pic(f, files):
    pics = files.get("pic", [])
    return search(f, pics[0][1].decode("utf-8", "replace").strip() if pics else "")


@api
def get_top_search_keywords(f, files):
    counts = Counter()
    for (word, grade, subject), n in searches.items():
        if grade == num(f, "grade_id") and num(f, "subject_id") in (0, subject):
            counts[word] += n
    return ok([w for w, n in counts.most_common(10)])


# --- the user's own data: favourites, praise, feedback, user fields ---

@api
def favorite(f, files):
    favourites.add((f.get("type"), num(f, "id")))
    return ok()


@api
def check_favorite(f, files):
    return ok("1" if (f.get("type"), num(f, "id")) in favourites else "0")


@api
def favorite_remove(f, files):
    key = (f.get("type"), num(f, "detail_id"))
    if key not in favourites:
        return fail("没有收藏")
    favourites.remove(key)
    return ok()


def fav_questions(f):
    return [q for q in DATA["questions"] if q["id"] in fav_ids("question") and question_gs(q) == gs(f)]


@api
def favorite_question_knowledge_lists(f, files):
    used = {q["knowledgeId"] for q in fav_questions(f)}
    return ok([k for k in DATA["knowledge"] if k["id"] in used and k["bankId"] == num(f, "bank_id")])


@api
def favorite_question_list_by_knowledge(f, files):
    return ok([q for q in fav_questions(f) if q["knowledgeId"] == num(f, "knowledge_id")])


@api
def favorite_video_set_lists(f, files):
    return ok([s for s in DATA["videoSets"] if s["id"] in fav_ids("videoSet") and row_gs(s) == gs(f)])


@api
def favorite_video_lists(f, files):
    return ok([v for v in DATA["videos"] if v["id"] in fav_ids("video") and video_gs(v) == gs(f)])


@api
def give_praise(f, files):
    key = (f.get("type"), num(f, "tid"))
    if key in praised:
        return fail("已经赞过了")
    praised.add(key)
    return ok()


@api
def check_praise(f, files):
    return ok(1 if (f.get("type"), num(f, "tid")) in praised else 0)


@api
def feedback(f, files):
    item = {"id": next_id(DATA["feedback"]), "uid": f.get("uid", ""), "content": f.get("content", ""),
            "contact": f.get("contact", ""), "feedbackid": num(f, "feedbackid")}
    DATA["feedback"].append(item)
    return ok(str(item["id"]))


@api
def feedback_new_list(f, files):
    mine = {m["id"] for m in DATA["feedback"] if m["uid"] == f.get("uid")}
    return ok([m for m in DATA["feedback"] if m["id"] in mine or m["feedbackid"] in mine])


@api
def update_user_info(f, files):
    user.update(f)
    return ok(json.dumps(user, ensure_ascii=False))


# --- circle Q&A and shares ---

def find_ask(f, key="ask_id"):
    return by_id(DATA["asks"], num(f, key))


@api
def ask_save(f, files):
    ask = find_ask(f)
    if f.get("ask_id") and not ask:
        return fail("问答不存在")
    if not ask:
        ask = {"id": next_id(DATA["asks"]), "uid": user["uid"], "replyCount": 0, "rightAnswer": 0, "askPic": []}
        DATA["asks"].append(ask)
    ask.update({k: f.get(k, "") for k in ("title", "content", "position", "longitude", "latitude")})
    ask.update(grade=num(f, "grade"), subject=num(f, "subject"))
    ask["askPic"] = ask["askPic"] + save_files(files, "ask_pic[]")
    return ok(str(ask["id"]))


@api
def ask_lists(f, files):
    asks = [a for a in DATA["asks"] if num(f, "grade") in (0, a["grade"]) and num(f, "subject") in (0, a["subject"])
            and f.get("title", "") in a["title"]
            # right_answer: 0 all, 1 those with a best answer, 2 those without
            and (num(f, "right_answer") == 0 or (num(f, "right_answer") == 1) == (a["rightAnswer"] > 0))]
    asks.sort(key=lambda a: (a["replyCount"] if num(f, "order") == 2 else 0, a["id"]), reverse=True)
    return paged(asks, f)


@api
def ask_view(f, files):
    ask = find_ask(f, "id")
    return ok(ask) if ask else fail("问答不存在")


@api
def ask_answer_save(f, files):
    ask = find_ask(f)
    if not ask:
        return fail("问答不存在")
    pics = save_files(files, "answer_pic[]")
    answer = {"id": next_id(DATA["answers"]), "askId": ask["id"], "uid": num(f, "uid"), "adopt": 0,
              "content": f.get("content", ""), "answerSmallPic": "".join(pics[:1]), "answerBigPic": "".join(pics[:1])}
    DATA["answers"].append(answer)
    ask["replyCount"] += 1
    return ok(answer)


@api
def ask_answer_lists(f, files):
    answers = [a for a in DATA["answers"] if a["askId"] == num(f, "ask_id")]
    return paged(answers, f) if f.get("page") else ok(answers)


@api
def ask_set_best_answer(f, files):
    ask, answer = find_ask(f), by_id(DATA["answers"], num(f, "answer_id"))
    if not ask or not answer or answer["askId"] != ask["id"]:
        return fail("回答不存在")
    for a in DATA["answers"]:
        if a["askId"] == ask["id"]:
            a["adopt"] = 1 if a is answer else 0
    ask["rightAnswer"] = answer["id"]
    return ok(answer["id"])


def delete(f, parents, parent_key, children, child_key, link):
    """Deletes the child when its id is sent, else the parent with its children."""
    parent = by_id(DATA[parents], num(f, parent_key))
    if f.get(child_key):
        child = by_id(DATA[children], num(f, child_key))
        if not child:
            return fail("回复不存在")
        DATA[children].remove(child)
        owner = by_id(DATA[parents], child[link])
        if owner:
            owner["replyCount"] -= 1
            if owner.get("rightAnswer") == child["id"]:
                owner["rightAnswer"] = 0
        return ok()
    if not parent:
        return fail("内容不存在")
    DATA[parents].remove(parent)
    DATA[children] = [c for c in DATA[children] if c[link] != parent["id"]]
    return ok()


@api
def ask_delete(f, files):
    return delete(f, "asks", "ask_id", "answers", "answer_id", "askId")


@api
def share_delete(f, files):
    return delete(f, "shares", "share_id", "shareComments", "comment_id", "shareId")


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        fields, files = {}, {}
        if ctype.startswith("multipart/"):
            msg = BytesParser(policy=policy.default).parsebytes(
                b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename() is not None:
                    files.setdefault(name, []).append((part.get_filename(), part.get_payload(decode=True)))
                else:
                    fields[name] = part.get_payload(decode=True).decode("utf-8")
        else:
            fields = {k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
        handler = HANDLERS.get(self.path.rstrip("/").rsplit("/", 1)[-1])
        answer = json.dumps(handler(fields, files) if handler else fail("unknown api " + self.path),
                            ensure_ascii=False).encode("utf-8")
        self.send_response(200 if handler else 404)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(answer)))
        self.end_headers()
        self.wfile.write(answer)

    def log_message(self, fmt, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()


if __name__ == "__main__":
    main()
