/*
 * Gson TypeToken that keeps the full List<Map<String, Any>> type for deserialization despite
 * erasure.
 */
package com.quaroria.englishtutor.activities

import com.google.gson.reflect.TypeToken

class StoryPagesTypeToken internal constructor() : TypeToken<List<Map<String, Any>>>()
