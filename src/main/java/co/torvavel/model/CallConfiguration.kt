package co.torvavel.model

import kotlinx.serialization.Serializable

/**
 * Configuration to use when joining a call.
 */
@Serializable
data class CallConfiguration(
    /**
     * Room to join.
     */
    val roomName: String,
    /**
     * Initial user name to use for the call.
     */
    val initialUserName: String? = null,
    /**
     * User ID to use for the call.
     */
    val userId: String? = null,
    /**
     * True if the user is an owner of the room.
     */
    val isOwner: Boolean,
    /**
     * True if the camera should be enabled when the room is joined.
     */
    val initialCameraEnabled: Boolean,
    /**
     * True if the microphone should be enabled when the room is joined.
     */
    val initialMicrophoneEnabled: Boolean,
    /**
     * Recording mode for the room.
     */
    val recordingMode: RecordingMode,
    /**
     * Room expiration time.
     */
    val roomExpiration: Long? = null,
    /**
     * Token expiration time.
     */
    val tokenExpiration: Long? = null,
    /**
     * Time at which the room becomes valid.
     */
    val roomNotBefore: Long? = null,
    /**
     * Time at which the token becomes valid.
     */
    val tokenNotBefore: Long? = null,
    /**
     * Whether to eject the user from the call at room expiration.
     */
    val ejectAtRoomExpiration: Boolean,
    /**
     * Whether to eject the user from the call at token expiration.
     */
    val ejectAtTokenExpiration: Boolean,
    /**
     * Default permissions given to the user on join.
     */
    val permissionsOnJoin: ParticipantPermissions,
    /**
     * List of streaming endpoints for the room.
     */
    val defaultStreamingEndpoints: List<StreamingEndpoint>,
    /**
     * Enable terse logging.
     */
    val terseLoggingEnabled: Boolean
)
