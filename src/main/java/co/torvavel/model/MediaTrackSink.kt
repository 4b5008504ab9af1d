/*
 * The track is nullable, so a sink can hold no track.
 */
package co.torvavel.model

/**
 * Something that shows or captures one media track.
 */
interface MediaTrackSink {
    var track: MediaStreamTrack?
}
