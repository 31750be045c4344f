/*
 * Wraps a list of Translator instances in one holder object.
 */
package app.translate

import app.translator.Translator

class TranslatorList(val translators: List<Translator>)
