// Stands in for the Intercom SDK's team-presence state (not in this build).
package io.intercom.android.sdk.m5.conversation.states

class TeamPresenceUiState
