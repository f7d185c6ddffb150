package com.example.ui.components

import android.content.Context
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector


fun openWhatsApp(context: Context, message: String) {}
fun openEmail(context: Context, subject: String, body: String) {}

@Composable
fun FormSectionHeader(label: String, title: String, color: Color, icon: ImageVector) {}

@Composable
fun WizardStepperHeader(currentStep: Int, totalSteps: Int, stepLabels: List<String>, themeColor: Color) {}

@Composable
fun appTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors()

@Composable
fun OfficialContactBadge() {}

@Composable
fun BolognaMockExamRedirectBanner(title: String, message: String) {}
