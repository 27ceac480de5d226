#!/usr/bin/env python3
"""Stand-in for the TailorKeeper app's REST server (the backend behind BaseApi.SERVER), not the
real server: a small working replacement, Python 3 standard library only, that does the server's
work for the endpoints the app reaches, keeping its data in memory for as long as it runs.

    python3 stubs/server/server.py PORT      (PORT 0 picks a free port)

It listens on 127.0.0.1 and prints "listening on http://127.0.0.1:<port>" on its first line of
standard output once it accepts requests. The app is pointed at it through BaseApi.SERVER =
"http://127.0.0.1:<port>" (every URL is SERVER + "/api/<endpoint>").

Requests and replies follow network/Api.kt and the listener classes in network/: every reply is
HTTP 200 with a JSON object holding "status" ("success" or "error") and "message", plus the fields
the listeners read. Protected calls carry the token issued by addTailor (JSON field "token", or a
"token" query parameter); a missing or unknown one gets {"status": "error", "message": "token
Invalid"}, which the app turns into a logout. Customers and orders travel as the Gson JSON of
db/Entities/CustomerEntity and OrderEntity; the dates in them are kept and given back as
"yyyy-MM-dd HH:mm:ss".

Endpoints (under /api/):
  GET  checkPhoneNoAvailability?phone_no=   sign-up: is the phone free?
  POST addTailor                            sign-up: stores the tailor, issues a token
  GET  IsPhoneNoExist?phone_no=             forgot password: is there such an account?
  POST resetPassword                        forgot password: sets the new password
  POST addCustomer                          assigns customer_id and customer_no
  POST updateCustomer                       overwrites the fields it is sent
  POST addOrder                             assigns order_id
  POST UpdateOrderStatus                    order_status, remaining_payment, note of an order
  POST downloadCustomers                    a page of the tailor's customers after last_customer_id
  POST downloadOrders                       a page of the tailor's orders after last_order_id
"""

import json
import secrets
import sys
import threading
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

# The text the app compares (string msg_phone_number_already_taken).
MSG_PHONE_TAKEN = "Phone number already taken"
MSG_INVALID_TOKEN = "token Invalid"

SERVER_DATE_FORMAT = "%Y-%m-%d %H:%M:%S"
# Date forms the app sends: Gson's default Date form (en-US, with or without the comma before the
# time) for CustomerEntity.created_at, a date-only string for the order dates, or the server form.
INPUT_DATE_FORMATS = (
    "%b %d, %Y, %I:%M:%S %p",
    "%b %d, %Y %I:%M:%S %p",
    "%Y-%m-%d %H:%M:%S",
    "%Y-%m-%dT%H:%M:%S",
    "%Y-%m-%d",
    "%d-%m-%Y",
    "%d/%m/%Y",
)
CUSTOMER_DATE_FIELDS = ("created_at",)
ORDER_DATE_FIELDS = ("current_date", "delivery_date")

lock = threading.Lock()
tailors = {}      # phone (digits, no "+") -> tailor dict (the Tailor JSON plus "id")
tokens = {}       # token -> tailor phone
customers = {}    # customer_id -> {"tailor": phone, "data": CustomerEntity JSON}
orders = {}       # order_id -> {"tailor": phone, "data": OrderEntity JSON}
next_ids = {"tailor": 1, "customer": 1, "order": 1}


def normalize_phone(value):
    # A "+" in a query string arrives as a space; both are dropped.
    return str(value or "").replace("+", "").replace(" ", "").strip()


def normalize_date(value):
    if not isinstance(value, str) or not value:
        return value
    text = value.replace("\u202f", " ").replace("\u00a0", " ").strip()
    for fmt in INPUT_DATE_FORMATS:
        try:
            return datetime.strptime(text, fmt).strftime(SERVER_DATE_FORMAT)
        except ValueError:
            pass
    return value


def to_int(value, default=0):
    try:
        return int(value)
    except (TypeError, ValueError):
        return default


def success(message, **extra):
    reply = {"status": "success", "message": message}
    reply.update(extra)
    return reply


def error(message, **extra):
    reply = {"status": "error", "message": message}
    reply.update(extra)
    return reply


def tailor_for(body, query):
    token = body.get("token") or (query.get("token") or [None])[0]
    if not token:
        return None
    return tokens.get(token)


def next_customer_no(phone):
    used = [to_int(c["data"].get("customer_no")) for c in customers.values() if c["tailor"] == phone]
    return max(used, default=0) + 1


def customer_no_taken(phone, customer_no, except_id=None):
    return any(c["tailor"] == phone and to_int(c["data"].get("customer_no")) == customer_no and cid != except_id
               for cid, c in customers.items())


def clean_entity(body, date_fields):
    data = {k: v for k, v in body.items() if k != "token"}
    for field in date_fields:
        if field in data:
            data[field] = normalize_date(data[field])
    return data


# ---- endpoints: each takes (body, query) and returns the reply object ----

def check_phone_no_availability(body, query):
    phone = normalize_phone((query.get("phone_no") or [""])[0])
    if not phone:
        return error("phone_no is required")
    if phone in tailors:
        return error(MSG_PHONE_TAKEN)
    return success("PhoneNo is Available!")


def add_tailor(body, query):
    phone = normalize_phone(body.get("phone_no"))
    if not phone:
        return error("phone_no is required")
    if phone in tailors:
        return error("Duplicate entry '%s' for key 'tailors_phone_no_unique'" % phone)
    tailor = {k: v for k, v in body.items() if k not in ("token", "reenter_password")}
    tailor["phone_no"] = phone
    tailor["id"] = next_ids["tailor"]
    next_ids["tailor"] += 1
    tailors[phone] = tailor
    token = secrets.token_hex(20)
    tokens[token] = phone
    return success("SignUp Successfully", token=token)


def is_phone_no_exist(body, query):
    phone = normalize_phone((query.get("phone_no") or [""])[0])
    if phone and phone in tailors:
        return success("Account Exist in our System.")
    return error("No account is registered with this phone number")


def reset_password(body, query):
    phone = normalize_phone(body.get("phone_no"))
    password = body.get("password") or ""
    if phone not in tailors:
        return error("No account is registered with this phone number")
    if not password:
        return error("password is required")
    if password != body.get("reenter_password"):
        return error("Password and re-entered password do not match")
    tailors[phone]["password"] = password
    return success("Password successfully updated")


def add_customer(body, query):
    phone = tailor_for(body, query)
    if phone is None:
        return error(MSG_INVALID_TOKEN)
    data = clean_entity(body, CUSTOMER_DATE_FIELDS)
    customer_no = to_int(data.get("customer_no"))
    if customer_no == 0:
        customer_no = next_customer_no(phone)
    elif customer_no_taken(phone, customer_no):
        return error("customer no already exist", data={"available_no": next_customer_no(phone)})
    customer_id = next_ids["customer"]
    next_ids["customer"] += 1
    data["customer_id"] = customer_id
    data["customer_no"] = customer_no
    customers[customer_id] = {"tailor": phone, "data": data}
    reply = {"customer_id": customer_id, "customer_no": customer_no}
    if "user_defined_customer_no" in data:
        reply["user_defined_customer_no"] = data["user_defined_customer_no"]
    return success("Customer successfully added", data=reply)


def update_customer(body, query):
    phone = tailor_for(body, query)
    if phone is None:
        return error(MSG_INVALID_TOKEN)
    customer_id = to_int(body.get("customer_id"))
    stored = customers.get(customer_id)
    if stored is None or stored["tailor"] != phone:
        return error("Customer not found")
    data = clean_entity(body, CUSTOMER_DATE_FIELDS)
    customer_no = to_int(data.get("customer_no"))
    if customer_no == 0:
        customer_no = to_int(stored["data"].get("customer_no"))
    elif customer_no_taken(phone, customer_no, except_id=customer_id):
        return error("customer no already exist", data={"available_no": next_customer_no(phone)})
    data["customer_id"] = customer_id
    data["customer_no"] = customer_no
    stored["data"].update(data)
    return success("Customer successfully updated", data={"customer_id": customer_id})


def add_order(body, query):
    phone = tailor_for(body, query)
    if phone is None:
        return error(MSG_INVALID_TOKEN)
    data = clean_entity(body, ORDER_DATE_FIELDS)
    customer_id = to_int(data.get("customer_id"))
    if customer_id != 0:
        owner = customers.get(customer_id)
        if owner is None or owner["tailor"] != phone:
            return error("Customer not found")
    order_id = next_ids["order"]
    next_ids["order"] += 1
    data["order_id"] = order_id
    orders[order_id] = {"tailor": phone, "data": data}
    return success("Order successfully added", data={"order_id": order_id, "customer_id": customer_id})


def update_order_status(body, query):
    phone = tailor_for(body, query)
    if phone is None:
        return error(MSG_INVALID_TOKEN)
    stored = orders.get(to_int(body.get("order_id")))
    if stored is None or stored["tailor"] != phone:
        return error("Order not found")
    for field in ("order_status", "remaining_payment", "note"):
        if field in body:
            stored["data"][field] = body[field]
    return success("Order status successfully updated")


def page(records, phone, id_field, last_id, count):
    rows = sorted((r["data"] for r in records.values()
                   if r["tailor"] == phone and to_int(r["data"].get(id_field)) > last_id),
                  key=lambda d: to_int(d.get(id_field)))
    return rows[:count] if count > 0 else rows


def download_customers(body, query):
    phone = tailor_for(body, query)
    if phone is None:
        return error(MSG_INVALID_TOKEN)
    rows = page(customers, phone, "customer_id", to_int(body.get("last_customer_id")), to_int(body.get("no_of_record")))
    return success("%d customers" % len(rows), data=rows)


def download_orders(body, query):
    phone = tailor_for(body, query)
    if phone is None:
        return error(MSG_INVALID_TOKEN)
    rows = page(orders, phone, "order_id", to_int(body.get("last_order_id")), to_int(body.get("no_of_record")))
    return success("%d orders" % len(rows), data={"orders": rows})


ROUTES = {
    ("GET", "checkPhoneNoAvailability"): check_phone_no_availability,
    ("POST", "addTailor"): add_tailor,
    ("GET", "IsPhoneNoExist"): is_phone_no_exist,
    ("POST", "resetPassword"): reset_password,
    ("POST", "addCustomer"): add_customer,
    ("POST", "updateCustomer"): update_customer,
    ("POST", "addOrder"): add_order,
    ("POST", "UpdateOrderStatus"): update_order_status,
    ("POST", "downloadCustomers"): download_customers,
    ("POST", "downloadOrders"): download_orders,
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def reply(self, code, obj):
        data = json.dumps(obj).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_method(self, method):
        parts = urlsplit(self.path)
        query = parse_qs(parts.query)
        endpoint = parts.path.split("/api/", 1)[1] if "/api/" in parts.path else None
        length = to_int(self.headers.get("Content-Length"))
        raw = self.rfile.read(length) if length > 0 else b""
        try:
            body = json.loads(raw.decode("utf-8")) if raw.strip() else {}
        except ValueError:
            self.reply(400, error("Request body is not JSON"))
            return
        if not isinstance(body, dict):
            body = {}
        handler = ROUTES.get((method, endpoint))
        if handler is None:
            if any(e == endpoint for (_, e) in ROUTES):
                self.reply(405, error("Method Not Allowed"))
            else:
                self.reply(404, error("Not Found"))
            return
        with lock:
            result = handler(body, query)
        self.reply(200, result)

    def do_GET(self):
        self.handle_method("GET")

    def do_POST(self):
        self.handle_method("POST")


def main():
    if len(sys.argv) != 2:
        sys.stderr.write("usage: server.py PORT\n")
        sys.exit(2)
    httpd = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    httpd.daemon_threads = True
    print("listening on http://127.0.0.1:%d" % httpd.server_address[1], flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        httpd.server_close()


if __name__ == "__main__":
    main()
