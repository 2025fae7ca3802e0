#!/usr/bin/env python3
"""Stand-in, on this machine, for the services the app talks to that can't be had here:
- the app's own REST server (Retrofit/ApiEndpointInterface.java): users made at sign-up with a
  token that later calls carry (401 without it), contacts matched by phone number, chat rooms,
  blocks, purchases, languages, and the catalogue of stubs/server/catalogue.json with its files;
- the phone verification service (protected/json/phones/verification/start and check): a plain
  stand-in that issues a code for the number and writes it to its log;
- the calls the PubNub SDK makes for the app's real-time messaging: subscribe (long-poll with
  timetokens, presence), publish with storage, history, message actions and their events, user
  objects, time, heartbeat and leave. What one client publishes, the others receive.

Start it with: python3 stubs/server/server.py [--port 8765]. State is kept in memory.
"""
import argparse
import json
import os
import random
import secrets
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
CATALOGUE = json.load(open(os.path.join(HERE, 'catalogue.json'), encoding='utf-8'))
LOCK = threading.RLock()


class State:
    def __init__(self):
        # The app knows user 1 as its bot.
        self.users = {1: {'id': 1, 'phone_no': '0', 'county_code': '', 'name': 'Soldetix Bot', 'profile_pic': '',
                          'chat_language': 'en', 'is_language': '1', 'token': None}}
        self.tokens = {}
        self.blocks = set()          # (blocker id, blocked id)
        self.purchases = []          # transactions
        self.invitations = []
        self.rooms = {}
        self.pushes = []
        self.codes = {}              # phone number -> verification code

    def public(self, user, viewer=None):
        return {'id': user['id'], 'phone_no': user['phone_no'], 'county_code': user['county_code'],
                'name': user['name'], 'mobile_no': user['phone_no'][len(user['county_code']):],
                'profile_pic': user['profile_pic'],
                'isBlock': 1 if viewer and (viewer['id'], user['id']) in self.blocks else 0}


STATE = State()


def absolute(base, value):
    return base + value if isinstance(value, str) and value.startswith('files/') else value


def ok(message='', **data):
    return dict({'success': True, 'message': message}, **data)


def fail(message):
    return {'success': False, 'message': message}


# ---- sign-in and users -------------------------------------------------------------------

def verification_start(req, form):
    number = form.get('country_code', '') + form.get('phone_number', '')
    if not form.get('phone_number'):
        return fail('Phone number is missing')
    code = '%04d' % random.randint(0, 9999)
    STATE.codes[number] = code
    print('verification code for +%s: %s' % (number, code), flush=True)
    return {'success': True, 'message': 'Text message sent to +%s.' % number, 'carrier': 'stand-in',
            'is_cellphone': True, 'uuid': secrets.token_hex(8), 'seconds_to_expire': 600}


def verification_check(req, form):
    number = form.get('country_code', '') + form.get('phone_number', '')
    if number in STATE.codes and STATE.codes[number] == form.get('verification_code'):
        del STATE.codes[number]
        return ok('Verification code is correct.')
    return fail('Verification code is incorrect')


def signup(req, form):
    phone = form.get('phone_no', '')
    if not phone:
        return fail('phone_no is missing')
    user = next((u for u in STATE.users.values() if u['phone_no'] == phone), None)
    if user is None:
        uid = max(STATE.users) + 1
        user = {'id': uid, 'phone_no': phone, 'county_code': form.get('county_code', ''), 'name': '+' + phone,
                'profile_pic': req.base + 'files/profile.png', 'chat_language': 'en', 'is_language': '1'}
        STATE.users[uid] = user
    if user.get('token'):
        STATE.tokens.pop(user['token'], None)
    user['token'] = secrets.token_hex(16)
    STATE.tokens[user['token']] = user['id']
    return ok('Logged in', token=user['token'], data=STATE.public(user))


def user_profile(req, form):
    user = STATE.users.get(int(form.get('user_id', 0)))
    return ok(data=STATE.public(user, req.user)) if user else fail('User not found')


def user_list(req, form):
    data = []
    for uid in filter(None, form.get('contactIds', '').split(',')):
        user = STATE.users.get(int(uid))
        if user:
            item = STATE.public(user, req.user)
            item.update({'chat_language': user['chat_language'], 'is_report': '0', 'is_admin_block': '0'})
            data.append(item)
    return ok(data=data)


def contacts(req, form):
    numbers = set(filter(None, form.get('contacts', '').split(',')))
    return ok(data=[STATE.public(u, req.user) for u in STATE.users.values()
                    if u['phone_no'] in numbers and u['id'] != req.user['id']])


def block(req, form):
    pair = (req.user['id'], int(form.get('block_id', 0)))
    if pair[1] not in STATE.users:
        return fail('User not found')
    if pair in STATE.blocks:
        STATE.blocks.remove(pair)
        return ok('User unblocked')
    STATE.blocks.add(pair)
    return ok('User blocked')


def blocked_users(req, form):
    return ok(data=[{'id': b, 'name': STATE.users[b]['name'], 'phone_no': STATE.users[b]['phone_no'],
                     'profile_pic': STATE.users[b]['profile_pic']}
                    for (a, b) in sorted(STATE.blocks) if a == req.user['id']])


def check_block(req, form):
    other = int(form.get('user_id', 0))
    yes = lambda pair: 'Yes' if pair in STATE.blocks else 'No'
    return ok(isBlock=yes((other, req.user['id'])), BlockedByMe=yes((req.user['id'], other)),
              is_language=STATE.users.get(other, {}).get('chat_language', ''))


def language(req, form):
    req.user['is_language'] = form.get('is_language', req.user['is_language'])
    return ok('Language saved')


def chat_language(req, form):
    req.user['chat_language'] = form.get('chat_language', req.user['chat_language'])
    return ok('Chat language saved')


def push(req, form):
    receiver = STATE.users.get(int(form.get('user_id', 0)))
    if receiver is None:
        return fail('User not found')
    STATE.pushes.append(dict(form, sender=req.user['id']))
    return ok('Notification queued', data=[])


# ---- catalogue ---------------------------------------------------------------------------

def series_item(req, s):
    item = {k: absolute(req.base, v) for k, v in s.items()}
    packages = [p for p in CATALOGUE['packages'] if p['series_id'] == s['id']]
    now = '2020-01-01T00:00:00.000Z'
    item.update({'active_packages': len(packages), 'series_count': len(packages), 'createdAt': now, 'updatedAt': now})
    return item


def package_item(req, p, with_purchase):
    category = next(c for c in CATALOGUE['categories'] if c['id'] == p['category_id'])
    item = {k: absolute(req.base, v) for k, v in p.items() if k != 'cells'}
    for key in ('package_ch_1', 'package_ch_2', 'package_banner'):
        for lang in ('en', 'fr', 'ja', 'kr'):
            item['%s_%s' % (key, lang)] = item[key]
    item.update({'category_name': category['category_name'], 'package_status': 1, 'package_banner_2': item['package_banner'],
                 'package_no_of_cell': len(p['cells']), 'package_beta_version_id': 0,
                 'createdAt': '2020-01-01T00:00:00.000Z', 'updatedAt': '2020-01-01T00:00:00.000Z'})
    if with_purchase:
        series = next(s for s in CATALOGUE['series'] if s['id'] == p['series_id'])
        item.update({'purchased_status': 'Yes' if bought(req.user, p['id']) else 'No', 'series_name': series['series_name'],
                     'category_name_two': '', 'category_name_three': '', 'category_id_two': 0, 'category_id_three': 0})
    return item


def bought(user, package_id):
    return any(t['user_id'] == user['id'] and t['package_id'] == str(package_id) for t in STATE.purchases)


def series_list(req, form):
    return ok(data=[series_item(req, s) for s in CATALOGUE['series']])


def packages(req, form):
    if form.get('id'):
        chosen = [p for p in CATALOGUE['packages'] if str(p['series_id']) == form['id']]
    else:
        chosen = [p for p in CATALOGUE['packages'] if str(p['category_id']) == form.get('category_id')]
    return ok(data=[package_item(req, p, True) for p in chosen])


def package_data(req, form):
    p = next((p for p in CATALOGUE['packages'] if str(p['id']) == form.get('package_id')), None)
    if p is None:
        return fail('Package not found')
    series = next(s for s in CATALOGUE['series'] if s['id'] == p['series_id'])
    series_data = {k: absolute(req.base, v) for k, v in series.items() if k != 'series_name_ja'}
    series_data.update({'series_name_jp': series['series_name_ja'], 'createdAt': '', 'updatedAt': ''})
    for lang in ('en', 'fr', 'jp', 'kr'):
        series_data['series_icon_' + lang] = series_data['series_icon']
    cells = []
    for cid in p['cells']:
        c = next(c for c in CATALOGUE['cells'] if c['id'] == cid)
        cell = {k: absolute(req.base, v) for k, v in c.items() if k != 'tails'}
        for ch in ('ch_1', 'ch_2'):
            for lang in ('en', 'fr', 'ja', 'kr'):
                cell['%s_%s' % (ch, lang)] = c[ch]
        w, h = c['cell_width'], c['cell_height']
        cell.update({'package_id': p['id'], 'series_id': p['series_id'], 'cell_version_id': p['package_version_id'],
                     'no_of_character': 2, 'panels': str(c['panel_id']), 'cell_status': 1, 'is_beta': 0,
                     'createdAt': '', 'updatedAt': '',
                     'bubleData': [{'id': cid, 'cell_id': cid, 'bubble_priority': 0, 'cell_ch_1': 1, 'cell_ch_2': 1,
                                    'b1_min_x0': w // 16, 'b1_min_y0': h // 16, 'b1_min_x1': w // 4, 'b1_min_y1': h // 8,
                                    'b1_max_x0': w // 16, 'b1_max_y0': h // 16, 'b1_max_x1': w // 2 - w // 16, 'b1_max_y1': h // 2,
                                    'b2_min_x0': w // 2 + w // 16, 'b2_min_y0': h // 16, 'b2_min_x1': w * 3 // 4, 'b2_min_y1': h // 8,
                                    'b2_max_x0': w // 2 + w // 16, 'b2_max_y0': h // 16, 'b2_max_x1': w - w // 16, 'b2_max_y1': h // 2,
                                    'b1_tail_position': c['tails'][0], 'b2_tail_position': c['tails'][1],
                                    'createdAt': '', 'updatedAt': ''}]})
        cells.append(cell)
    return ok(seriesData=series_data, packagedata=package_item(req, p, False), celldata=cells)


def purchase(req, form):
    if not any(str(p['id']) == form.get('package_id') for p in CATALOGUE['packages']):
        return fail('Package not found')
    transaction = {'id': len(STATE.purchases) + 1, 'user_id': req.user['id'], 'package_id': form['package_id'],
                   'transaction_id': secrets.token_hex(8), 'transaction_amount': form.get('transaction_amount', ''),
                   'transaction_status': form.get('transaction_status', ''), 'is_selected': '1', 'is_paid': 'Paid',
                   'createdAt': '', 'updatedAt': ''}
    STATE.purchases.append(transaction)
    return ok('Purchase recorded', data=transaction)


def invite(req, form):
    STATE.invitations.append({'receiver': req.user['id'], 'sender': form.get('sender_id'), 'package_id': form.get('package_id')})
    return ok('Invitation recorded')


def contents(req, form):
    return ok(data=[dict(c, web_link=c['web_link'].replace('{base}', req.base), web_link_ios=c['web_link'].replace('{base}', req.base))
                    for c in CATALOGUE['contents']])


def platform(req, form):
    return ok(data=CATALOGUE['platforms'])


# ---- random chat rooms -------------------------------------------------------------------

def room_item(req, room):
    owner = STATE.users[room['user_id']]
    p = next(p for p in CATALOGUE['packages'] if p['id'] == room['package_id'])
    series = next(s for s in CATALOGUE['series'] if s['id'] == p['series_id'])
    category = next(c for c in CATALOGUE['categories'] if c['id'] == p['category_id'])
    return dict(room, name=owner['name'], profile_pic=owner['profile_pic'], language=owner['chat_language'],
                package_name=p['package_name'], series_name=series['series_name'], category_id=category['id'],
                category_name=category['category_name'], category_id_two=0, category_id_three=0,
                category_name_two='', category_name_three='', delete_button=room['user_id'] == req.user['id'],
                deletedAt=None)


def rooms(req, form):
    def shown(room):
        if room['join_room_user_id'] or (room['user_id'], req.user['id']) in STATE.blocks:
            return False
        p = next(p for p in CATALOGUE['packages'] if p['id'] == room['package_id'])
        return str(p['series_id']) == form.get('series_id') or str(p['category_id']) == form.get('category_id')
    return ok(data=[room_item(req, r) for r in STATE.rooms.values() if shown(r)])


def open_room_of(user, package_id):
    return next((r for r in STATE.rooms.values()
                 if r['user_id'] == user['id'] and r['package_id'] == package_id and not r['join_room_user_id']), None)


def create_room(req, form):
    package_id = int(form.get('package_id', 0))
    if open_room_of(req.user, package_id):
        return fail('You already have an open room for this package')
    rid = max(STATE.rooms, default=0) + 1
    STATE.rooms[rid] = {'id': rid, 'user_id': req.user['id'], 'package_id': package_id,
                        'series_id': int(form.get('series_id', 0)), 'cell_id': int(form.get('cell_id', 0)),
                        'cell_position_id': int(form.get('cell_position_id', 0)), 'character': form.get('character', '1'),
                        'message': form.get('message', ''), 'join_room_user_id': 0,
                        'createdAt': '', 'updatedAt': ''}
    return ok('Room created', data=room_item(req, STATE.rooms[rid]))


def room_check(req, form):
    if open_room_of(req.user, int(form.get('package_id', 0))):
        return fail('Wait until someone joins your room')
    return ok()


def join_room(req, form):
    room = STATE.rooms.get(int(form.get('room_id', 0)))
    if room is None or room['join_room_user_id']:
        return fail('This room is no longer open')
    if room['user_id'] == req.user['id']:
        return fail('This is your own room')
    room['join_room_user_id'] = req.user['id']
    return ok('Joined')


def delete_room(req, form):
    room = STATE.rooms.get(int(form.get('room_id', 0)))
    if room is None or room['user_id'] != req.user['id']:
        return fail('Room not found')
    del STATE.rooms[room['id']]
    return ok('Room deleted')


# ---- real-time messaging (the PubNub SDK's calls) -------------------------------------------

class Messaging:
    def __init__(self):
        self.changed = threading.Condition(LOCK)
        self.last = 0
        self.events = []             # every event in timetoken order: {'t', 'c', 'd', 'i', 'e', 'store'}
        self.actions = []
        self.present = {}            # channel -> uuids subscribed to it
        self.users = {}

    def timetoken(self):
        self.last = max(self.last + 1, int(time.time() * 1000) * 10000)
        return self.last

    def emit(self, channel, payload, uuid, kind=0, store=True):
        event = {'t': self.timetoken(), 'c': channel, 'd': payload, 'i': uuid, 'e': kind, 'store': store}
        self.events.append(event)
        self.changed.notify_all()
        return event

    def presence(self, channel, uuid, action):
        people = self.present.setdefault(channel, set())
        (people.add if action == 'join' else people.discard)(uuid)
        self.emit(channel + '-pnpres', {'action': action, 'uuid': uuid, 'timestamp': int(time.time()),
                                        'occupancy': len(people)}, uuid, store=False)


MESSAGING = Messaging()
SUBSCRIBE_HOLD = 20


def pn_subscribe(req, parts, query):
    channels = [c for c in urllib.parse.unquote(parts[3]).split(',') if c]
    uuid = query.get('uuid', '')
    since = int(query.get('tt', '0'))
    for channel in channels:
        if not channel.endswith('-pnpres') and uuid not in MESSAGING.present.get(channel, ()):
            MESSAGING.presence(channel, uuid, 'join')
    if since == 0:
        return 200, {'t': {'t': str(MESSAGING.timetoken()), 'r': 1}, 'm': []}
    deadline = time.time() + SUBSCRIBE_HOLD
    while True:
        found = [e for e in MESSAGING.events if e['t'] > since and e['c'] in channels]
        if found or time.time() >= deadline:
            break
        MESSAGING.changed.wait(deadline - time.time())
    messages = [{'a': '1', 'f': 0, 'i': e['i'], 'p': {'t': str(e['t']), 'r': 1}, 'k': parts[2], 'c': e['c'],
                 'd': e['d'], 'e': e['e']} for e in found]
    return 200, {'t': {'t': str(found[-1]['t'] if found else max(since, MESSAGING.last)), 'r': 1}, 'm': messages}


def pn_publish(req, parts, query):
    payload = json.loads(urllib.parse.unquote(parts[6]) if len(parts) > 6 else req.body)
    event = MESSAGING.emit(urllib.parse.unquote(parts[4]), payload, query.get('uuid', ''), store=query.get('store', '1') == '1')
    return 200, [1, 'Sent', str(event['t'])]


def pn_history(req, parts, query):
    channel = urllib.parse.unquote(parts[5])
    stored = [e for e in MESSAGING.events if e['c'] == channel and e['e'] == 0 and e['store']]
    if 'end' in query:
        stored = [e for e in stored if e['t'] >= int(query['end'])]
    if 'start' in query:
        stored = [e for e in stored if e['t'] < int(query['start'])]
    count = int(query.get('count', 100))
    stored = stored[:count] if query.get('reverse') == 'true' else stored[-count:]
    items = [{'message': e['d'], 'timetoken': e['t']} if query.get('include_token') == 'true' else e['d'] for e in stored]
    return 200, [items, stored[0]['t'] if stored else 0, stored[-1]['t'] if stored else 0]


def pn_add_action(req, parts, query):
    channel = urllib.parse.unquote(parts[4])
    body = json.loads(req.body)
    action = {'type': body.get('type'), 'value': body.get('value'), 'uuid': query.get('uuid', ''),
              'messageTimetoken': int(parts[6]), 'actionTimetoken': MESSAGING.timetoken(), 'channel': channel}
    MESSAGING.actions.append(action)
    data = {k: v for k, v in action.items() if k != 'channel'}
    MESSAGING.emit(channel, {'source': 'actions', 'version': '1.0', 'event': 'added', 'data': data}, action['uuid'], kind=3, store=False)
    return 200, {'status': 200, 'data': data}


def pn_get_actions(req, parts, query):
    channel = urllib.parse.unquote(parts[4])
    found = [a for a in MESSAGING.actions if a['channel'] == channel
             and ('end' not in query or a['actionTimetoken'] >= int(query['end']))
             and ('start' not in query or a['actionTimetoken'] < int(query['start']))]
    found = found[:int(query.get('limit', 100))]
    return 200, {'status': 200, 'data': [{k: v for k, v in a.items() if k != 'channel'} for a in found]}


def pn_users(req, parts, query):
    method = req.command
    if method == 'POST':
        user = json.loads(req.body)
        if user.get('id') in MESSAGING.users:
            return 409, {'status': 409, 'error': {'message': 'User with the given id already exists'}}
    else:
        uid = urllib.parse.unquote(parts[4])
        if uid not in MESSAGING.users:
            return 404, {'status': 404, 'error': {'message': 'Requested object was not found'}}
        if method == 'DELETE':
            del MESSAGING.users[uid]
            return 200, {'status': 200, 'data': None}
        if method == 'GET':
            return 200, {'status': 200, 'data': MESSAGING.users[uid]}
        user = dict(MESSAGING.users[uid], **json.loads(req.body))
    now = time.strftime('%Y-%m-%dT%H:%M:%S.000Z', time.gmtime())
    user.update({'created': MESSAGING.users.get(user['id'], {}).get('created', now), 'updated': now, 'eTag': secrets.token_hex(6)})
    MESSAGING.users[user['id']] = user
    return 200, {'status': 200, 'data': user}


def pn_presence(req, parts, query):
    uuid = query.get('uuid', '')
    if parts[-1] == 'leave':
        for channel in urllib.parse.unquote(parts[5]).split(','):
            if uuid in MESSAGING.present.get(channel, ()):
                MESSAGING.presence(channel, uuid, 'leave')
        return 200, {'status': 200, 'message': 'OK', 'action': 'leave', 'service': 'Presence'}
    return 200, {'status': 200, 'message': 'OK', 'service': 'Presence'}


def pubnub_route(method, parts):
    if parts[:2] == ['v2', 'subscribe'] and len(parts) >= 5:
        return pn_subscribe
    if parts[0] == 'publish' and len(parts) >= 6:
        return pn_publish
    if parts[:2] == ['v2', 'history'] and len(parts) >= 6:
        return pn_history
    if parts[:2] == ['v1', 'message-actions'] and len(parts) >= 5:
        return pn_add_action if method == 'POST' else pn_get_actions
    if parts[:2] == ['v1', 'objects'] and len(parts) >= 4 and parts[3] == 'users':
        return pn_users
    if parts[:2] == ['v2', 'presence'] and parts[-1] in ('leave', 'heartbeat'):
        return pn_presence
    if parts == ['time', '0']:
        return lambda req, parts, query: (200, [MESSAGING.timetoken()])
    return None


ROUTES = {
    ('POST', 'protected/json/phones/verification/start'): (verification_start, False),
    ('GET', 'protected/json/phones/verification/check'): (verification_check, False),
    ('POST', 'signupv3'): (signup, False),
    ('POST', 'getUserProfileV1'): (user_profile, True),
    ('POST', 'getUserListv1'): (user_list, True),
    ('POST', 'getContact'): (contacts, True),
    ('POST', 'addBlock'): (block, True),
    ('GET', 'getBlockUser'): (blocked_users, True),
    ('POST', 'checkBlockUserV1'): (check_block, True),
    ('POST', 'languageSetting'): (language, True),
    ('POST', 'chatLanguageSetting'): (chat_language, True),
    ('POST', 'sentNotification_androidV2'): (push, True),
    ('GET', 'getPlatform'): (platform, True),
    ('GET', 'getSeriesV5'): (series_list, True),
    ('POST', 'getpackagesv7'): (packages, True),
    ('POST', 'getPackageDataV7'): (package_data, True),
    ('POST', 'purchasePackage'): (purchase, True),
    ('POST', 'invitePackage'): (invite, True),
    ('GET', 'getContents'): (contents, True),
    ('POST', 'listRoomv7'): (rooms, True),
    ('POST', 'createRoom'): (create_room, True),
    ('POST', 'roomPackageCheck'): (room_check, True),
    ('POST', 'joinRoom'): (join_room, True),
    ('POST', 'deleteRoom'): (delete_room, True),
}


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def do_GET(self):
        self.handle_request('GET')

    def do_POST(self):
        self.handle_request('POST')

    def do_PATCH(self):
        self.handle_request('PATCH')

    def do_DELETE(self):
        self.handle_request('DELETE')

    def handle_request(self, method):
        url = urllib.parse.urlsplit(self.path)
        self.base = 'http://%s/' % self.headers.get('Host', '127.0.0.1')
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        path = url.path.strip('/')
        if method == 'GET' and path.startswith('files/'):
            return self.send_file(os.path.join(HERE, 'files', os.path.basename(path)))
        pubnub = pubnub_route(method, path.split('/'))
        if pubnub:
            self.body = body
            query = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query).items()}
            with LOCK:
                code, answer = pubnub(self, path.split('/'), query)
            return self.send_json(code, answer)
        route = ROUTES.get((method, path))
        if route is None:
            return self.send_json(404, fail('Not found'))
        form = {k: v[-1] for k, v in urllib.parse.parse_qs(url.query if method == 'GET' else body, keep_blank_values=True).items()}
        with LOCK:
            self.user = None
            if route[1]:
                uid = STATE.tokens.get(self.headers.get('Authorization', ''))
                if uid is None:
                    return self.send_json(401, fail('Session expired'))
                self.user = STATE.users[uid]
            answer = route[0](self, form)
        self.send_json(200, answer)

    def send_json(self, code, answer):
        data = json.dumps(answer).encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_file(self, path):
        if not os.path.isfile(path):
            return self.send_json(404, fail('Not found'))
        data = open(path, 'rb').read()
        self.send_response(200)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        print('%s %s' % (self.address_string(), fmt % args), flush=True)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=8765)
    args = parser.parse_args()
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    server.daemon_threads = True
    print('serving on http://127.0.0.1:%d/' % args.port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
