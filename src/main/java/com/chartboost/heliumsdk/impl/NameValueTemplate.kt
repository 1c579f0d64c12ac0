/*
 * Reads a JSON object into a template with a non-empty string name field and a Uri value field,
 * handing JsonFieldReader.readField the parent template's matching field when a parent is given.
 * resolve later turns both fields into a NameValue against a data object through TemplateResolver.
 */
package com.chartboost.heliumsdk.impl

import android.net.Uri
import org.json.JSONObject

open class NameValueTemplate(env : ParsingEnvironment, parent: NameValueTemplate? = null, topLevel : Boolean = false, json : JSONObject) : JsonTemplate, Template<NameValue> {
	@JvmField
	val name: Field<String> = JsonFieldReader.readField<String>(
		json, "name", topLevel, parent?.name, NAME_VALIDATOR, env.logger, env)
	@JvmField
	val value: Field<Uri> = JsonFieldReader.readField<Uri>(
		json, "value", topLevel, parent?.value, Converters.stringToUri(), env.logger, env)

	/**
	 * Name is resolved with NAME_READER, which applies the same length rule again while reading,
	 * and value with URI_READER, which converts the string to a Uri.
	 */
	override fun resolve(env : ParsingEnvironment, data: JSONObject) : NameValue {
		return NameValue(
			TemplateResolver.resolve(name, env, "name", data, NAME_READER),
			TemplateResolver.resolve(value, env, "value", data, URI_READER)
		)
	}
	companion object {
        private val NAME_VALIDATOR: Validator<String> = Validator { isNameValid(it) }
        private val LENGTH_VALIDATOR: Validator<String> = Validator { isLongEnough(it) }
		/**
		 * Both validators accept a string of length one or more, so a zero-length name fails
		 * either check.
		 */
		private fun isNameValid(it: String): Boolean {
            return it.length >= 1
        }
		private fun isLongEnough(it: String): Boolean {
            return it.length >= 1
        }
		private val NAME_READER: (String, JSONObject, ParsingEnvironment) -> String = { key, json, env ->
			JsonParser2.read<String>(json, key, LENGTH_VALIDATOR, env.logger, env)
		}
		private val STRING_READER: (String, JSONObject, ParsingEnvironment) -> String = { key, json, env ->
			JsonParser2.read<String>(json, key, env.logger, env)
		}
		private val URI_READER: (String, JSONObject, ParsingEnvironment) -> Uri = { key, json, env ->
			JsonParser2.read<Uri>(json, key, Converters.stringToUri(), env.logger, env)
		}
		private val TEMPLATE_CREATOR: (ParsingEnvironment, JSONObject) -> NameValueTemplate = { env, it ->
			NameValueTemplate(env = env, json = it)
		}
	}
}
