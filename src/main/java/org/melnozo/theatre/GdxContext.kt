/*
 * Bundles the libGDX application, graphics, audio, input, files, network and GL handles into one
 * value; gl30 may be null.
 */
package org.melnozo.theatre

import com.badlogic.gdx.Application
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.Input
import com.badlogic.gdx.Net
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.GL30

class GdxContext(
	val app: Application,
	val graphics: Graphics,
	val audio: Audio,
	val input: Input,
	val files: Files,
	val net: Net,
	val gl: GL20,
	val gl20: GL20,
	val gl30: GL30?
)
