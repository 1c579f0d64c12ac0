/*
 * Parses a JSON object into a template with a name field and a value field, each read from its own
 * key and able to fall back to the matching field of a parent template. resolve then turns the
 * template into a ResolvedNameValue by checking each field against runtime data. The name must be
 * at least one character long both when it is read and when it is resolved; the value has no such
 * check.
 */
package com.chartboost.heliumsdk.impl

import org.json.JSONObject

open class NameValuePair(
    env: ParsingEnvironment,
    parent: com.chartboost.heliumsdk.impl.NameValuePair? = null,
    topLevel: Boolean = false,
    json: JSONObject
) : JsonTemplate, Template<com.chartboost.heliumsdk.impl.ResolvedNameValue> {
    @JvmField
    public val name: Field<String> = run {
      val logger = env.logger
      JsonFieldReader.readField(json, "name", topLevel, parent?.name, lengthValidatorAlt, logger, env)
    }

    @JvmField
    public val value: Field<String> = run {
      val logger = env.logger
      JsonFieldReader.readField(json, "value", topLevel, parent?.value, logger, env)
    }

    /**
     * Each field is resolved with its own companion reader, so the non-empty name rule applies
     * again here, while value accepts any string.
     */
    public override fun resolve(env: ParsingEnvironment, data: JSONObject): com.chartboost.heliumsdk.impl.ResolvedNameValue = ResolvedNameValue(
        name = TemplateResolver.resolve(name, env, "name", data, readNameField
        ),
        value = TemplateResolver.resolve(value, env, "value", data, readValueField
        )
    )

  public companion object {
    private val lengthValidatorAlt = Validator<String> { it.length >= 1 }
    private val nameValidator = Validator<String> { it.length >= 1 }
    // Reads a name at resolve time through nameValidator, which has the same length rule as
    // lengthValidatorAlt.
    private val readNameField: (String, JSONObject, ParsingEnvironment) -> String = { key, json, env ->
      val logger = env.logger
      JsonParser2.read(json, key, nameValidator, logger, env)
    }

    private val readValueField: (String, JSONObject, ParsingEnvironment) -> String = { key, json, env ->
      val logger = env.logger
      JsonParser2.read(json, key, logger, env)
    }

    private val readRawValueField: (String, JSONObject, ParsingEnvironment) -> String = { key, json, env ->
      val logger = env.logger
      JsonParser2.read(json, key, logger, env)
    }

    private val fromJsonFactory: (ParsingEnvironment, JSONObject) -> com.chartboost.heliumsdk.impl.NameValuePair = { env, json ->
      com.chartboost.heliumsdk.impl.NameValuePair(env = env, json = json)
    }
  }
}
