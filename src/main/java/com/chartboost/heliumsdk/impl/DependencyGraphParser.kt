/*
 * Builds a dependency graph of templates from a JSON object whose keys are template names, then
 * checks it for cycles. parseDependencies collects the "type" strings found inside each template.
 * parse then runs a depth-first walk through visit that keeps only references to other keys of the
 * same object and records each template's direct dependencies. The visiting set holds the current
 * walk path, so reaching a type already on it means a cycle, and throwCycle aborts the whole parse
 * with that path as the message.
 */
package com.chartboost.heliumsdk.impl

import android.annotation.SuppressLint
import com.yandex.div.internal.parser.CyclicDependencyException
import org.json.JSONArray
import org.json.JSONObject

/**
 * this object responsible for detecting a dependency graph in templates.
 */
internal object DependencyGraphParser {

    /**
     * parsing dependencies graph from json object.
     *
     * - nested children are scanned recursively
     */
    private fun parseDependencies(
        json: JSONObject,
        logger: ErrorHandler2,
        env: ParsingEnvironment
    ): Map<String, List<String>> {
        // Top-level entries that are not JSON objects get no entry here, so later references to
        // them count as outside the graph and are dropped.
        val result = LinkedHashMap<String, List<String>>(json.length())

        for (key in json.keys()) {
            val child = json.get(key)
            if (child !is JSONObject) continue

            val deps = mutableListOf<String>()
            collectDependencies(
                json = child,
                requireParent = true,
                out = deps,
                logger = TemplateLogger(logger, key),
                env = env
            )
            result[key] = deps
        }

        return result
    }

    private fun collectDependencies(
        json: JSONObject,
        requireParent: Boolean,
        out: MutableList<String>,
        logger: ErrorHandler2,
        env: ParsingEnvironment
    ) {
        // Only the template root must carry a type; nested objects and array items may omit it,
        // and a null result adds nothing.
        if (requireParent) {
            parseRequiredType(json, logger, env)?.let(out::add)
        } else {
            parseOptionalType(json, logger, env)?.let(out::add)
        }

        // At each level, all nested objects are walked before any array elements, which fixes the
        // order of the list; the same type may be added more than once.
        for (key in json.keys()) {
            val value = json.get(key)
            if (value is JSONObject) {
                collectDependencies(value, false, out, logger, env)
            }
        }

        for (key in json.keys()) {
            val value = json.get(key)
            if (value is JSONArray) {
                for (i in 0 until value.length()) {
                    val element = value.get(i)
                    if (element is JSONObject) {
                        collectDependencies(element, false, out, logger, env)
                    }
                }
            }
        }
    }

    private fun visit(
        type: String,
        graph: Map<String, List<String>>,
        visiting: MutableSet<String>,
        visited: MutableSet<String>,
        result: MutableMap<String, Set<String>>
    ) {
        if (visiting.contains(type)) throwCycle(visiting.toList(), type)
        if (type in visited) return

        // References to types that are not keys of the graph are dropped, so they are neither
        // recursed into nor recorded.
        val deps = graph[type]?.filter { it in graph }

        // A type with no template dependencies is never put on the path, because it cannot close a
        // cycle.
        if (!deps.isNullOrEmpty()) {
            visiting += type
            for (dep in deps) {
                visit(dep, graph, visiting, visited, result)
            }
            visiting -= type
        }

        visited += type
        // Types enter the result only after all their dependencies, so the insertion-ordered map
        // lists dependencies before the templates that use them; duplicate references collapse in
        // the set.
        result[type] = (deps ?: emptyList()).toSet()
    }

    /**
     * report a clear error with full cycle chain, something like this: A -> B -> C -> A
     */
    private fun throwCycle(visiting: List<String>, type: String): Nothing {
        // visiting is an insertion-ordered set, so its list is the current path; e.g. path [X, A,
        // B, C] meeting A again gives "A -> B -> C -> A", and a template referencing itself gives
        // "A -> A".
        val cycleStart = visiting.indexOf(type)
        val cyclePath = buildString {
            for (i in cycleStart until visiting.size) {
                append(visiting[i])
                append(" -> ")
            }
            append(type)
        }
        throw CyclicDependencyException(cyclePath)
    }

    /**
     * Parses a JSONObject of template definitions and returns a graph
     * of dependencies between templates.
     *
     * Each key is a template type, and its value is a set of other template
     * types it depends on (first-level references only).
     *
     * Throws an exception if a cyclic dependency is detected.
     */
    @SuppressLint("NewApi")
    fun parse(
        json: JSONObject,
        logger: ErrorHandler2,
        env: ParsingEnvironment
    ): Map<String, Set<String>> {
        val graph = parseDependencies(json, logger, env)
        val visited = mutableSetOf<String>()
        val visiting = mutableSetOf<String>()
        val result = mutableMapOf<String, Set<String>>()

        // visited is shared across roots, so each template is walked once no matter how many
        // others reference it.
        for (type in graph.keys) {
            visit(
                type = type,
                graph = graph,
                visiting = visiting,
                visited = visited,
                result = result
            )
        }

        return result
    }

    private fun parseRequiredType(
        json: JSONObject,
        logger: ErrorHandler2,
        env: ParsingEnvironment
    ): String? {
        return JsonFieldReader2.readRequired<String>(
            json = json,
            key = "type",
            conv = { it.isNotEmpty() },
            logger = logger,
            env = env
        )
    }

    private fun parseOptionalType(
        json: JSONObject,
        logger: ErrorHandler2,
        env: ParsingEnvironment
    ): String? {
        return JsonFieldReader2.readOptional<String>(
            json = json,
            key = "type",
            conv = { it.isNotEmpty() },
            logger = logger,
            env = env
        )
    }
}
