package unnamed

/**
 * The websocket channels: public and private, for CFD and for perpetual.
 */
enum class ChannelType2 {
    CFD_PUBLIC,
    CFD_PRIVATE,
    PERPETUAL_PUBLIC,
    PERPETUAL_PRIVATE,
}
