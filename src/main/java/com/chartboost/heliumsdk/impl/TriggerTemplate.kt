/*
 * Builds a trigger template from JSON into four fields: allow_empty, condition, label_id and
 * variable. Each field receives the parent template's field when a parent is given. resolve
 * combines the template with concrete data to produce ExpressionTemplateData, using a reader
 * lambda from the companion for each key. allow_empty is read with the optional readers and falls
 * back to a constant false. The other three fields use the non-optional readers. label_id and
 * variable are checked for non-emptiness both when the template is read and again when it is
 * resolved.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

internal open class TriggerTemplate(
    env: ParsingEnvironment,
    parent: TriggerTemplate? = null,
    topLevel: Boolean = false,
    json: JSONObject
) : JSONSerializable, JsonTemplate, Template<ExpressionTemplateData> {

    /**
     * For a root template, parent is null, so no inherited field is passed to the reader.
     */
    @JvmField
    val allowEmpty: Field<Expression<Boolean>> = JsonFieldReader.readOptionalFieldWithExpression(
        json,
        "allow_empty",
        topLevel,
        parent?.allowEmpty,
        Converters.toBoolean,
        env.logger,
        env,
        TypeHelpers.TYPE_HELPER_BOOLEAN,
    )
    @JvmField
    val condition: Field<Expression<Boolean>> = JsonFieldReader.readFieldWithExpression(
        json,
        "condition",
        topLevel,
        parent?.condition,
        Converters.toBoolean,
        env.logger,
        env,
        TypeHelpers.TYPE_HELPER_BOOLEAN,
    )
    /**
     * The template value is checked with LABEL_ID_CHECK, while resolve uses
     * LABEL_ID_EXPRESSION_CHECK on the data.
     */
    @JvmField
    val labelId: Field<Expression<String>> = JsonFieldReader.readFieldWithExpression(
        json,
        "label_id",
        topLevel,
        parent?.labelId,
        LABEL_ID_CHECK,
        env.logger,
        env,
        TypeHelpers.TYPE_HELPER_STRING,
    )
    /**
     * Unlike the other three fields, variable is a plain string field rather than an expression.
     */
    @JvmField
    val variable: Field<String> = JsonFieldReader.readField(
        json,
        "variable",
        topLevel,
        parent?.variable,
        VARIABLE_CHECK,
        env.logger,
        env,
    )

    /**
     * allow_empty falls back to false twice: ALLOW_EMPTY_READER already substitutes the default,
     * and a null from resolveOptional is replaced again here.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): ExpressionTemplateData {
        return ExpressionTemplateData(
            TemplateResolver.resolveOptional(allowEmpty, env, "allow_empty", data, ALLOW_EMPTY_READER)
                ?: DEFAULT_ALLOW_EMPTY,
            TemplateResolver.resolve(condition, env, "condition", data, CONDITION_READER),
            TemplateResolver.resolve(labelId, env, "label_id", data, LABEL_ID_READER),
            TemplateResolver.resolve(variable, env, "variable", data, VARIABLE_READER),
        )
    }

    companion object {
        /**
         * A single shared constant serves both as the reader's default and as resolve's fallback.
         */
        private val DEFAULT_ALLOW_EMPTY = Expression.constant(false)
        /**
         * Each validator accepts strings of length 1 or more, so "" fails and "a" passes.
         */
        private val LABEL_ID_CHECK = Validator<String> { isLabelIdNotEmpty(it) }
        private val LABEL_ID_EXPRESSION_CHECK = Validator<String> { isLabelIdExpressionNotEmpty(it) }
        private val VARIABLE_CHECK = Validator<String> { isVariableNotEmpty(it) }
        private val VARIABLE_EXPRESSION_CHECK = Validator<String> { isVariableExpressionNotEmpty(it) }
        private val CONDITION_READER = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.readExpression(json, key, Converters.toBoolean, env.logger, env, TypeHelpers.TYPE_HELPER_BOOLEAN)
        }
        private val ALLOW_EMPTY_READER = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.readOptionalExpression(json, key, Converters.toBoolean, env.logger, env, DEFAULT_ALLOW_EMPTY, TypeHelpers.TYPE_HELPER_BOOLEAN) ?: DEFAULT_ALLOW_EMPTY
        }
        private val LABEL_ID_READER = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.readExpression(json, key, LABEL_ID_EXPRESSION_CHECK, env.logger, env, TypeHelpers.TYPE_HELPER_STRING)
        }
        private val STRING_READER = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.read<String>(json, key, env.logger, env)
        }
        private val VARIABLE_READER = { key: String, json: JSONObject, env: ParsingEnvironment ->
            JsonParser2.read<String>(json, key, VARIABLE_EXPRESSION_CHECK, env.logger, env)
        }
        /**
         * Creates a template with no parent and with topLevel false.
         */
        private val CREATOR = { env: ParsingEnvironment, it: JSONObject -> TriggerTemplate(env, json = it) }
        /**
         * All four checks apply the same length rule; they are kept separate per field and per
         * stage.
         */
        private fun isVariableNotEmpty(it: String): Boolean {
            return it.length >= 1
        }

        private fun isLabelIdNotEmpty(it: String): Boolean {
            return it.length >= 1
        }

        private fun isVariableExpressionNotEmpty(it: String): Boolean {
            return it.length >= 1
        }

        private fun isLabelIdExpressionNotEmpty(it: String): Boolean {
            return it.length >= 1
        }
    }
}
