package org.melnozo.theatre.mvp

/**
 * Marker only: presenters are typed by the view they drive.
 */
interface View {
    // This is base marker interface for views...
}
