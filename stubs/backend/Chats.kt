/*
 * Stand-in for the app's backend, part of the local server in stubs/backend: the routes
 * of ChatsApi. A peer_to_peer chat between two users is made once and then found again; a group
 * chat (the app's match chat for doubles) has its creator as admin.
 */
package stubs.backend

fun Api.chatRoutes() {
    val s = store

    fun Call.chat(): Chat {
        val c = s.chats[id()] ?: fail(404, "Chat not found.")
        if (user().id !in c.members) fail(403, "You are not a member of this chat.")
        return c
    }
    fun Call.mine() = chat().members.getValue(user().id)

    route("GET", "chats") {
        val me = user()
        s.chats.values.filter { me.id in it.members }
            .sortedWith(compareBy<Chat> { !it.members.getValue(me.id).pinned }.thenByDescending { it.updatedAt }.thenByDescending { it.id })
            .map { s.chat(it, me) }
    }
    route("GET", "chats/{}") { s.chat(chat(), user()) }
    route("POST", "chats") {
        val me = user()
        val type = str("type") ?: fail(422, "The type field is required.")
        val others = list("participants").map { s.user(it.asInt).id }.distinct() - me.id
        if (others.isEmpty()) fail(422, "A chat needs another participant.")
        val chat = when (type) {
            "peer_to_peer" -> {
                if (others.size != 1) fail(422, "A direct chat has one other participant.")
                s.chats.values.find { it.type == type && it.members.keys == setOf(me.id, others[0]) }
                    ?: Chat(s.nextId(), type, null).apply { members[me.id] = ChatMember(); members[others[0]] = ChatMember() }
            }
            "group" -> Chat(s.nextId(), type, null).apply {
                members[me.id] = ChatMember("admin"); others.forEach { members[it] = ChatMember() }
            }
            else -> fail(422, "The type must be peer_to_peer or group.")
        }
        s.chats[chat.id] = chat
        s.chat(chat, me)
    }
    route("DELETE", "chats/{}") {
        val c = chat()
        if (c.type == "group" && mine().role != "admin") fail(403, "Only the admin may delete this chat.")
        s.chats.remove(c.id)
        emptyMap<String, Any>()
    }
    route("PUT", "chats/{}") {
        val c = chat()
        if (c.type != "group") fail(422, "Only a group chat has a title.")
        c.title = str("title")?.trim()?.takeIf { it.isNotEmpty() } ?: fail(422, "The title field is required.")
        c.updatedAt = now()
        emptyMap<String, Any>()
    }
    route("POST", "chats/{}/mute") { mine().muted = bool("mute") ?: !mine().muted; emptyMap<String, Any>() }
    route("POST", "chats/{}/pin") { mine().pinned = bool("pin") ?: !mine().pinned; emptyMap<String, Any>() }
    // Leaves the chat, or (admin) removes the member user_id names.
    route("POST", "chats/{}/leave") {
        val c = chat(); val me = user()
        val who = int("user_id") ?: me.id
        if (who != me.id && mine().role != "admin") fail(403, "Only the admin may remove members.")
        if (c.members.remove(who) == null) fail(422, "This user is not in the chat.")
        if (c.members.isEmpty()) s.chats.remove(c.id)
        else if (c.members.values.none { it.role == "admin" }) c.members.values.first().role = "admin"
        emptyMap<String, Any>()
    }
    route("POST", "chats/{}/asset") {
        val c = chat()
        val (name, type, bytes) = part("asset") ?: fail(422, "The asset field is required.")
        c.assetId = Asset(s.nextId(), name, type, bytes).also { s.assets[it.id] = it }.id
        c.updatedAt = now()
        s.chat(c, user())
    }
    route("GET", "chats/{}/users") {
        val c = chat()
        page(c.members.keys.mapNotNull { s.users[it] }, qi("page") ?: 1, 20, s.baseUrl + path) {
            s.user(it, mapOf("role" to c.members[it.id]?.role))
        }
    }
    // Newest first; with last_id, the messages older than that one.
    route("GET", "chats/{}/messages") {
        val c = chat()
        val older = c.messages.filter { m -> qi("last_id")?.let { m.id < it } ?: true }.asReversed()
        val slice = older.take(qi("count") ?: 20)
        mapOf("data" to slice.map { s.message(it) }, "from" to (if (slice.isEmpty()) 0 else 1), "to" to slice.size, "total" to c.messages.size)
    }
    route("POST", "chats/{}/messages") {
        val c = chat(); val me = user()
        val data = str("data")?.takeIf { it.isNotBlank() } ?: fail(422, "The data field is required.")
        val m = Message(s.nextId(), c.id, me.id, str("type") ?: "text", data)
        c.messages += m
        c.members.getValue(me.id).lastRead = m.id
        c.updatedAt = m.createdAt
        s.message(m)
    }
    route("POST", "chats/{}/messages/delete") {
        val c = chat(); val me = user()
        val ids = list("message_ids").map { it.asInt }.toSet()
        if (c.messages.any { it.id in ids && it.senderId != me.id }) fail(403, "Only your own messages can be deleted.")
        c.messages.removeAll { it.id in ids }
        emptyMap<String, Any>()
    }
    route("POST", "chats/{}/read") {
        val c = chat()
        val id = int("message_id") ?: fail(422, "The message id field is required.")
        if (c.messages.none { it.id == id }) fail(422, "The message is not in this chat.")
        mine().lastRead = maxOf(mine().lastRead, id)
        emptyMap<String, Any>()
    }
}
